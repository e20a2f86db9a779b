package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.compress
import moe.nortemex.ibukigourd.ui.icon.defaults.editNote
import moe.nortemex.ibukigourd.ui.icon.defaults.expand
import moe.nortemex.ibukigourd.ui.util.Keyed

/**
 * Each lambda is created once when this object is initialized, so every caller that passes one of
 * these values gets the same instance each time.
 */
internal object `ComposableSingletons$StringConfigWrapperKt` {

    internal val `lambda$-2105365002`: @Composable (Boolean) -> Unit = { expanded: Boolean ->
        `lambda__2105365002$lambda$0`(expanded)
    }

    internal val `lambda$510316573`: @Composable TextFieldLabelScope.() -> Unit = {
        `lambda_510316573$lambda$0`()
    }

    internal val `lambda$610114976`: @Composable () -> Unit = {
        `lambda_610114976$lambda$0`()
    }

    internal val `lambda$-1939371308`: @Composable RowScope.() -> Unit = {
        `lambda__1939371308$lambda$0`()
    }

    internal val `lambda$1655529618`: @Composable RowScope.() -> Unit = {
        `lambda_1655529618$lambda$0`()
    }

    internal val `lambda$-2037574127`: @Composable (BoxScope) -> Unit = { scope: BoxScope ->
        `lambda__2037574127$lambda$0`(scope)
    }

    internal val `lambda$-487199010`: @Composable (TextFieldLabelScope, String) -> Unit =
        { scope: TextFieldLabelScope, text: String ->
            `lambda__487199010$lambda$0`(scope, text)
        }

    internal val `lambda$427120086`: @Composable RowScope.() -> Unit = {
        `lambda_427120086$lambda$0`()
    }

    internal val `lambda$-1631429612`: @Composable RowScope.() -> Unit = {
        `lambda__1631429612$lambda$0`()
    }

    internal val `lambda$-2128703697`: @Composable () -> Unit = {
        `lambda__2128703697$lambda$0`()
    }

    /**
     * The row gets the current Keyed<String> and a callback, and it reports edits through
     * onValueChange with a Keyed<String> value.
     */
    internal val `lambda$1446377055`: @Composable RowScope.(Keyed<String>, (Keyed<String>) -> Unit) -> Unit =
        { keyed: Keyed<String>, onValueChange: (Keyed<String>) -> Unit ->
            `lambda_1446377055$lambda$0`(keyed, onValueChange)
        }

    internal val `lambda$-547662141`: @Composable (BoxScope) -> Unit = { scope: BoxScope ->
        `lambda__547662141$lambda$0`(scope)
    }

    /**
     * The label is built from the isDuplicate flag and the candidate key, which lets it show a
     * different text when the new key clashes with an existing one.
     */
    internal val `lambda$559088544`: @Composable (TextFieldLabelScope, Boolean, String) -> Unit =
        { scope: TextFieldLabelScope, isDuplicate: Boolean, newKey: String ->
            `lambda_559088544$lambda$0`(scope, isDuplicate, newKey)
        }

    internal val `lambda$-491265323`: @Composable (BoxScope) -> Unit = { scope: BoxScope ->
        `lambda__491265323$lambda$0`(scope)
    }

    internal val `lambda$-1295844622`: @Composable (TextFieldLabelScope, String) -> Unit =
        { scope: TextFieldLabelScope, text: String ->
            `lambda__1295844622$lambda$0`(scope, text)
        }

    internal val `lambda$838408328`: @Composable RowScope.() -> Unit = {
        `lambda_838408328$lambda$0`()
    }

    internal val `lambda$1786364170`: @Composable RowScope.() -> Unit = {
        `lambda_1786364170$lambda$0`()
    }

    internal val `lambda$-897060145`: @Composable () -> Unit = {
        `lambda__897060145$lambda$0`()
    }

    internal val `lambda$33525120`: @Composable (BoxScope) -> Unit = { scope: BoxScope ->
        `lambda_33525120$lambda$0`(scope)
    }

    internal val `lambda$-821202224`: @Composable (BoxScope) -> Unit = { scope: BoxScope ->
        `lambda__821202224$lambda$0`(scope)
    }

    internal val `lambda$-1341944724`: @Composable (TextFieldLabelScope, String) -> Unit =
        { scope: TextFieldLabelScope, text: String ->
            `lambda__1341944724$lambda$0`(scope, text)
        }

    internal val `lambda$549453508`: @Composable (TextFieldLabelScope, String) -> Unit =
        { scope: TextFieldLabelScope, text: String ->
            `lambda_549453508$lambda$0`(scope, text)
        }

    internal val `lambda$-1094362373`: @Composable RowScope.() -> Unit = {
        `lambda__1094362373$lambda$0`()
    }

    internal val `lambda$2081455161`: @Composable RowScope.() -> Unit = {
        `lambda_2081455161$lambda$0`()
    }

    internal val `lambda$-1709133100`: @Composable () -> Unit = {
        `lambda__1709133100$lambda$0`()
    }

    /** Iconwechsel: compress-Icon wenn ausgeklappt, sonst expand-Icon. */
    @Composable
    private fun `lambda__2105365002$lambda$0`(expanded: Boolean) {
        // The icon shows the action that a click would take: compress while expanded, expand while
        // collapsed. Because the description is null, accessibility services get no text for it,
        // so the state is shown only by the icon itself.
        Icon(if (expanded) Icons.compress else Icons.expand, null)
    }

    /** Label des OutlinedTextField. */
    @Composable
    private fun TextFieldLabelScope.`lambda_510316573$lambda$0`() {
        // This label is the fixed literal "String" and does not go through IGLang, so it stays the
        // same whatever language is active.
        Text("String")
    }

    /** Edit-Note-Icon mit übersetzter Beschreibung. */
    @Composable
    private fun `lambda_610114976$lambda$0`() {
        // Unlike the expand/compress icon, this icon has a content description, and that text
        // comes from IGLang.misc.edit.
        Icon(Icons.editNote, IGLang.misc.edit.string)
    }

}
