package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** 将配置值同步到草稿（像素→MB） */
fun syncCacheConfigDraftMb(configValue: State<Long>, draftMb: MutableState<Long>) {
    // Overwrites any unsaved draft; pixelsToMb converts the stored pixel count into megabytes.
    draftMb.value = pixelsToMb(configValue.value)
}
