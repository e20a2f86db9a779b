package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.add
import moe.nortemex.ibukigourd.ui.icon.defaults.editNote
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * Each composable lambda lives in this object as one shared instance, so every read of a getter
 * returns the same reference rather than a new lambda.
 */
internal object `ComposableSingletons$MapConfigWrapperKt` {

    /**
     * The description string is read each time this lambda runs, not once when the object is
     * initialised.
     */
    private var `lambda$327115240`: @Composable () -> Unit = {
        Icon(imageVector = Icons.editNote, contentDescription = IGLang.misc.edit.string)
    }

    private var `lambda$_823967464`: @Composable ColumnScope.() -> Unit = {
        MapConfigWrapperDefaults.EditDialogContentHeader()
    }

    private var `lambda$_1578574187`: @Composable () -> Unit = {
        Icon(imageVector = Icons.add, contentDescription = IGLang.misc.add.string)
    }

    private var `lambda$533069369`: @Composable BoxScope.() -> Unit = {
        Text(IGLang.configWrapper.move)
    }

    private var `lambda$_2127442034`: @Composable RowScope.() -> Unit = {
        // MoveColumn is a RowScope extension declared inside MapConfigWrapperDefaults
        with(MapConfigWrapperDefaults) {
            // The header lambda is read from its field when this lambda runs, not when it is
            // created, so its declaration order in the object does not matter.
            MoveColumn(`lambda$533069369`)
        }
    }

    private var `lambda$1706561857`: @Composable BoxScope.() -> Unit = {
        Text(IGLang.configWrapper.mapKey)
    }

    private var `lambda$_436882989`: @Composable BoxScope.() -> Unit = {
        Text(IGLang.configWrapper.mapValue)
    }

    private var `lambda$_1019023329`: @Composable BoxScope.() -> Unit = {
        Text(IGLang.misc.remove)
    }

    private var `lambda$1534782721`: @Composable RowScope.() -> Unit = {
        // RemoveColumn is a RowScope extension declared inside MapConfigWrapperDefaults
        with(MapConfigWrapperDefaults) {
            // RemoveColumn gets its header from the field above, so changing that text changes
            // this column's header too.
            RemoveColumn(`lambda$_1019023329`)
        }
    }

    private var `lambda$_398759113`: @Composable () -> Unit = {
        HorizontalDivider()
    }

    /**
     * Unlike the edit icon above, this one has a null description, so accessibility services get
     * no label for it.
     */
    private var `lambda$_1706267449`: @Composable () -> Unit = {
        Icon(imageVector = Icons.editNote, contentDescription = null)
    }

    private var `lambda$958389880`: @Composable RowScope.() -> Unit = {
        Text(IGLang.misc.confirm)
    }

    private var `lambda$84724278`: @Composable RowScope.() -> Unit = {
        Text(IGLang.misc.cancel)
    }

    /**
     * The JVM getter name is pinned here and repeats the property name. Callers link against this
     * exact name, so renaming the property or the annotation alone breaks them. Every getter below
     * follows the same rule.
     */
    @get:JvmName(name = "getLambda\$327115240\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$327115240$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable () -> Unit
        get() = `lambda$327115240`

    @get:JvmName(name = "getLambda\$_823967464\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_823967464$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable ColumnScope.() -> Unit
        get() = `lambda$_823967464`

    @get:JvmName(name = "getLambda\$_1578574187\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_1578574187$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable () -> Unit
        get() = `lambda$_1578574187`

    @get:JvmName(name = "getLambda\$533069369\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$533069369$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable BoxScope.() -> Unit
        get() = `lambda$533069369`

    @get:JvmName(name = "getLambda\$_2127442034\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_2127442034$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable RowScope.() -> Unit
        get() = `lambda$_2127442034`

    @get:JvmName(name = "getLambda\$1706561857\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$1706561857$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable BoxScope.() -> Unit
        get() = `lambda$1706561857`

    @get:JvmName(name = "getLambda\$_436882989\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_436882989$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable BoxScope.() -> Unit
        get() = `lambda$_436882989`

    @get:JvmName(name = "getLambda\$_1019023329\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_1019023329$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable BoxScope.() -> Unit
        get() = `lambda$_1019023329`

    @get:JvmName(name = "getLambda\$1534782721\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$1534782721$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable RowScope.() -> Unit
        get() = `lambda$1534782721`

    @get:JvmName(name = "getLambda\$_398759113\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_398759113$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable () -> Unit
        get() = `lambda$_398759113`

    @get:JvmName(name = "getLambda\$_1706267449\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$_1706267449$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable () -> Unit
        get() = `lambda$_1706267449`

    @get:JvmName(name = "getLambda\$958389880\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$958389880$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable RowScope.() -> Unit
        get() = `lambda$958389880`

    @get:JvmName(name = "getLambda\$84724278\$moe_nortemex_ibukigourd_neoforge_26_1_2")
    internal val `lambda$84724278$moe_nortemex_ibukigourd_neoforge_26_1_2`: @Composable RowScope.() -> Unit
        get() = `lambda$84724278`
}
