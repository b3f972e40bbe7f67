/*
 * Describes a module or sub-module with names in several languages, an ID and an optional
 * parameter object. The name getters choose a display name per language, preferring sub-module
 * names when SubModule is true and falling back across languages to an empty string. Parcel reads
 * and writes share one field order.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable

class LIModule(
    val ModuleEnName: String? = null,
    val ModuleCnName: String? = null,
    val ModuleZhName: String? = null,
    val ModuleJpName: String? = null,
    val ModuleID: Int = 0,
    val SubModule: Boolean? = null,
    val SubModuleEnName: String? = null,
    val SubModuleCnName: String? = null,
    val SubModuleZhName: String? = null,
    val SubModuleJpName: String? = null,
    val Parameter: LIModuleParameter? = null
) : Parcelable {
    /**
     * The order must match writeToParcel; SubModule uses readValue so that null stays distinct
     * from false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LIModuleParameter::class.java.classLoader)
    )

    /**
     * For example, with SubModule true, SubModuleCnName null and SubModuleZhName "A", the result
     * is "A"; with SubModule null or false, all sub-module names are ignored.
     */
    val cnName: String get() {
        return if (SubModule == true) {
            SubModuleCnName ?: SubModuleZhName ?: SubModuleEnName ?: ModuleCnName
            ?: ModuleZhName ?: ModuleEnName ?: ""
        } else {
            ModuleCnName ?: ModuleZhName ?: ModuleEnName ?: ""
        }
    }

    /**
     * Prefers English, then the Chinese variants; if every name is null, the result is an empty
     * string.
     */
    val enName: String get() {
        return if (SubModule == true) {
            SubModuleEnName ?: SubModuleCnName ?: SubModuleZhName ?: ModuleEnName ?: ModuleCnName
            ?: ModuleZhName ?: ""
        } else {
            ModuleEnName ?: ModuleCnName ?: ModuleZhName ?: ""
        }
    }

    /**
     * Unlike the other getters, this one skips the Chinese names and falls back only to English.
     */
    val jpName: String get() {

        return if (SubModule == true) {
            SubModuleJpName ?: SubModuleEnName ?: ModuleJpName ?: ModuleEnName ?: ""
        } else ModuleJpName ?: ModuleEnName ?: ""

    }

    val zhName: String get() {
        return if (SubModule == true) {
            SubModuleZhName ?: SubModuleCnName ?: SubModuleEnName ?: ModuleZhName
            ?: ModuleCnName ?: ModuleEnName ?: ""
        } else {
            ModuleZhName ?: ModuleCnName ?: ModuleEnName ?: ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ModuleEnName)
        parcel.writeString(ModuleCnName)
        parcel.writeString(ModuleZhName)
        parcel.writeString(ModuleJpName)
        parcel.writeInt(ModuleID)
        parcel.writeValue(SubModule)
        parcel.writeString(SubModuleEnName)
        parcel.writeString(SubModuleCnName)
        parcel.writeString(SubModuleZhName)
        parcel.writeString(SubModuleJpName)
        parcel.writeParcelable(Parameter, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        val MODULE_MES_APP = "MES APP"
        @JvmField
        val CREATOR = object : Parcelable.Creator<LIModule> {
            override fun createFromParcel(parcel: Parcel): LIModule {
                return LIModule(parcel)
            }

            override fun newArray(size: Int): Array<LIModule?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares the derived English name, so a sub-module whose fallback resolves to "MES APP" also
     * matches; the comparison is case-sensitive.
     */
    val isMesModule: Boolean get() {
        return enName == MODULE_MES_APP
    }
}
