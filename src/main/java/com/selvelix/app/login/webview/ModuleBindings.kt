package com.selvelix.app.login.webview

import android.widget.TextView
import androidx.annotation.DrawableRes
import com.selvelix.app.DrawableIds
import com.selvelix.login.lib.api.dto.LIModule
import com.belritec.support.locale.LocaleMatcher
import java.util.Locale

/**
 * Icon resource for a module, looked up by the module's name
 */
@DrawableRes
fun getModuleIconRes(moduleName: String?): Int {
    // Names must match exactly, case included. Null or unknown names, "MES" and "MES APP" all get
    // the maintenance icon.
    return when (moduleName) {
        "Lot List" -> DrawableIds.ic_lot_list
        "Console" -> DrawableIds.ic_console
        "Rocket Scheduler" -> DrawableIds.ic_rocket_scheduler
        "Machine Viewer" -> DrawableIds.ic_machine_viewer
        "MES" -> DrawableIds.ic_maintenance
        "Dashboard" -> DrawableIds.ic_dashboard
        "MES APP" -> DrawableIds.ic_maintenance
        "Maintenance" -> DrawableIds.ic_maintenance
        else -> DrawableIds.ic_maintenance
    }
}

/**
 * Shows the module name in the language of the given locale, falling back to English
 */
fun TextView.setModuleName(module: LIModule, locale: Locale?) {
    // The first matching branch wins. A null locale or any other language shows enName.
    text = when {
        locale == null -> module.enName
        LocaleMatcher.matchLocales(locale, Locale.TRADITIONAL_CHINESE) -> module.zhName
        LocaleMatcher.matchLocales(locale, Locale.SIMPLIFIED_CHINESE) -> module.cnName
        LocaleMatcher.matchLocales(locale, Locale.JAPANESE) -> module.jpName
        else -> module.enName
    }
}
