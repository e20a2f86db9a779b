package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.arrowBack
import moe.nortemex.ibukigourd.ui.icon.defaults.close
import moe.nortemex.ibukigourd.ui.icon.defaults.search
import moe.nortemex.ibukigourd.ui.preset.Text

// Shared composable lambdas used by the config manager wrapper UI
internal object `ComposableSingletons$ConfigManagerWrapperKt` {
    /**
     * Label content for the search field, resolved through IGLang so it follows the active
     * language.
     */
    internal val `lambda$1996582326`: @Composable () -> Unit = {
        Text(IGLang.misc.search)
    }

    /**
     * Icons here pass null as the content description, so screen readers skip them.
     */
    internal val `lambda$1071531450`: @Composable () -> Unit = {
        Icon(Icons.search, null)
    }

    internal val `lambda$1099226292`: @Composable () -> Unit = {
        Icon(Icons.arrowBack, null)
    }

    /**
     * Built once and reused, so recomposition never allocates a new lambda.
     */
    internal val `lambda$971851897`: @Composable () -> Unit = {
        Icon(Icons.close, null)
    }
}
