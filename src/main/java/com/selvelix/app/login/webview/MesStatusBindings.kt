/*
 * Maps MES lot and machine data to display resources: indicator drawables, status texts and
 * colors, plus null-safe text for names and translations. Lot status is a MesLot.Status enum.
 * Machine status is a free-form string, matched without regard to case against a fixed set of
 * names. The drawable and color helpers take a resource ID from an extension property and only
 * load it, so the mapping lives in the property. Machine status text is mapped inline. Every
 * mapping ends in a fallback, so unknown or missing values never throw.
 */
package com.selvelix.app.login.webview

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.selvelix.app.AppColors
import com.selvelix.app.DrawableIds
import com.selvelix.app.StringResources
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.login.lib.api.dto.MesLang
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesMachine
import com.selvelix.login.lib.api.dto.MesReasonKeyLocale
import com.selvelix.login.lib.api.dto.MesStatusLocale
import com.belritec.support.locale.LocaleMatcher
import java.util.Locale

/**
 * Returns false when either side is null. Otherwise the MES language is turned into a Locale and
 * compared using LocaleMatcher.
 */
fun MesLang?.matchesLocale(locale: Locale?): Boolean {
    return this != null && locale != null && LocaleMatcher.matchLocales(AppPreferences.toLocale(this), locale)
}

/**
 * Compares only the lot field. Two null lots, or a null lot and a lot whose lot field is null,
 * therefore count as the same.
 */
fun MesLot?.isSameLot(another: MesLot?): Boolean {
    return this?.lot == another?.lot
}

/**
 * Drawable for lot status color indicator
 */
fun Context.getStatusDrawable(status: MesLot.Status?): Drawable? {
    return status.statusDrawableRes.let { ContextCompat.getDrawable(this, it) }
}

/**
 * Resource ID for lot status color indicator
 */
val MesLot.Status?.statusDrawableRes: Int
    /**
     * Running gets the running indicator, and Paused and Stopped share the planned one. Null, and
     * any other status such as Planned or Finished, gets no indicator.
     */
    @DrawableRes get() = when (this) {
        MesLot.Status.Running -> DrawableIds.indicator_machine_running
        MesLot.Status.Paused, MesLot.Status.Stopped -> DrawableIds.indicator_machine_planned
        null -> DrawableIds.indicator_none
        else -> DrawableIds.indicator_none
    }

val MesLot.Status?.statusText: Int
    /**
     * Unlike the drawable mapping, each listed status has its own text. Null or an unlisted value
     * shows the unknown string.
     */
    @StringRes get() = when (this) {
        MesLot.Status.Running -> StringResources.lot_running
        MesLot.Status.Paused -> StringResources.lot_paused
        MesLot.Status.Stopped -> StringResources.lot_stopped
        MesLot.Status.Planned -> StringResources.lot_planned
        MesLot.Status.Finished -> StringResources.lot_finished
        else -> StringResources.unknown
    }

fun Context.getLotColor(lot: MesLot?): Int {
    return ContextCompat.getColor(this, lot.lotTextColorRes)
}

val MesLot?.lotTextColorRes: Int
    @ColorRes get() {
        // A null lot, or a lot with no status, uses the normal text color. Only Finished is dimmed
        // to the secondary color.
        val status = this?.status ?: return AppColors.slider_text
        if (status == MesLot.Status.Finished) {
            return AppColors.slider_text_secondary
        } else {
            return AppColors.slider_text
        }
    }

fun Context.getMachineStatusText(status: String?): String {
    // Upper-casing with a fixed English locale makes matching independent of case and device
    // language. For example, "running" becomes "RUNNING".
    val key = status?.uppercase(Locale.ENGLISH)
    // PAUSED reuses the idle text and FINISHED reuses the stopped text. Null or an unknown status
    // reads as off.
    return getString(
        when (key) {
            "OFF" -> StringResources.machine_off
            "IDLE" -> StringResources.machine_idle
            "RUNNING" -> StringResources.machine_running
            "MOLD" -> StringResources.machine_mold
            "PAUSED" -> StringResources.machine_idle
            "STOPPED" -> StringResources.machine_stopped
            "MAINTENANCE" -> StringResources.machine_maintenance
            "FINISHED" -> StringResources.machine_stopped
            "PLANNED" -> StringResources.machine_planned
            else -> StringResources.machine_off
        }
    )
}

fun Context.getMachineStatusColor(status: String?): Int {
    return ContextCompat.getColor(this, status.machineStatusBgRes)
}

val String?.machineStatusBgRes: Int
    @ColorRes get() {
        val key = this?.uppercase(Locale.ENGLISH)
        // Unlike the text and indicator mappings, null or an unknown status maps to a separate
        // unknown background, not the off one.
        return when (key) {
            "OFF" -> AppColors.machine_off_bg
            "IDLE" -> AppColors.machine_idle_bg
            "RUNNING" -> AppColors.machine_running_bg
            "MOLD" -> AppColors.machine_mold_bg
            "PAUSED" -> AppColors.machine_idle_bg
            "STOPPED" -> AppColors.machine_stopped_bg
            "MAINTENANCE" -> AppColors.machine_maintenance_bg
            "FINISHED" -> AppColors.machine_stopped_bg
            "PLANNED" -> AppColors.machine_planned_bg
            null -> AppColors.machine_unknown_bg
            else -> AppColors.machine_unknown_bg
        }
    }

fun getMachineStatusDrawable(context: Context, value: String?): Drawable? {
    return value.machineIndicatorRes.let { ContextCompat.getDrawable(context, it) }
}

/**
 * A missing machine or machine name yields the literal text "null", not an empty string.
 */
val MesMachine?.machineName: String
    get() = this?.machine ?: "null"

/**
 * A missing status translation shows as empty text.
 */
val MesStatusLocale?.statusTranslation: String
    get() = this?.translation ?: ""

/**
 * A missing reason translation also shows as empty text.
 */
val MesReasonKeyLocale?.reasonTranslation: String
    get() = this?.translation ?: ""

/**
 * Resource ID for machine status color indicator
 */
val String?.machineIndicatorRes: Int
    @DrawableRes get() {
        val key = this?.uppercase(Locale.ENGLISH)
        // Uses the same keys as the background mapping, but null and unknown values fall back to
        // the off indicator.
        return when (key) {
            "OFF" -> DrawableIds.indicator_machine_off
            "IDLE" -> DrawableIds.indicator_machine_idle
            "RUNNING" -> DrawableIds.indicator_machine_running
            "MOLD" -> DrawableIds.indicator_machine_mold
            "PAUSED" -> DrawableIds.indicator_machine_idle
            "STOPPED" -> DrawableIds.indicator_machine_stopped
            "MAINTENANCE" -> DrawableIds.indicator_machine_maintenance
            "FINISHED" -> DrawableIds.indicator_machine_stopped
            "PLANNED" -> DrawableIds.indicator_machine_planned
            null -> DrawableIds.indicator_machine_off
            else -> DrawableIds.indicator_machine_off
        }
    }
