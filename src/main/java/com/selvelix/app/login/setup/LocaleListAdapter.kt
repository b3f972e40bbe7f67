/*
 * Shows a language list in a RecyclerView and reports selections through a LocaleSelectListener.
 * The listener and current locale live in ObservableFields that every row reaches through one
 * shared LocaleCallbacks object. As a result, changing them updates all bound rows without
 * rebinding. bindLocaleList reuses an existing adapter by updating those fields and the list, and
 * only creates a new adapter when none of this type is present.
 */
package com.selvelix.app.login.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.R
import com.selvelix.app.binding.SetupBinding2
import com.selvelix.login.lib.api.dto.MesLang
import com.selvelix.login.lib.api.dto.MesLangListResponse
import java.util.Locale

class LocaleListAdapter(
    langs: MesLangListResponse,
    listener: LocaleSelectListener?,
    locale: Locale?
) : RecyclerView.Adapter<LocaleListAdapter.LocaleViewHolder>() {

    private var langList = langs

    /**
     * Public so bindLocaleList can swap the listener on a reused adapter.
     */
    val listener: ObservableField<LocaleSelectListener?> = ObservableField(listener)
    val localeState: ObservableField<Locale?> =
        ObservableField(locale)

    private val bindingHelper: LocaleCallbacks =
        LocaleCallbacks()

    init {
        // Throws IllegalArgumentException if any element is null, so rows never bind a null entry
        // from the list itself.
        langList.requireNoNulls()
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: LocaleViewHolder, position: Int) {
        holder.binding.setLang(getLangAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocaleViewHolder {
        val binding = DataBindingUtil.inflate<SetupBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_locale, parent, false
        )
        binding.setViewModel(bindingHelper)
        return LocaleViewHolder(binding)
    }

    fun setLangList(value: MesLangListResponse) {
        // An equal list skips the full refresh.
        if (langList == value) return
        value.requireNoNulls()
        langList = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = langList.size

    /**
     * The id is the language's hashCode, and a missing entry or null lang gives 0.
     */
    override fun getItemId(position: Int): Long = getLangAt(position)?.lang?.hashCode()?.toLong() ?: 0L

    fun getLangAt(position: Int) = langList.getOrNull(position)

    class LocaleViewHolder(val binding: SetupBinding2) :
        RecyclerView.ViewHolder(binding.root)

    inner class LocaleCallbacks {
        val listener: ObservableField<LocaleSelectListener?>
            get() = this@LocaleListAdapter.listener

        val locale: ObservableField<Locale?>
            get() = this@LocaleListAdapter.localeState
    }

    interface LocaleSelectListener {
        fun onLocaleSelected(lang: MesLang?)
    }

    companion object {

        @JvmStatic
        fun bindLocaleList(
            list: RecyclerView,
            langList: MesLangListResponse?,
            listener: LocaleSelectListener?,
            locale: Locale?
        ) {
            // A null list clears the adapter instead of keeping stale rows.
            if(langList == null) {
                list.adapter = null
                return
            }
            val adapter = list.adapter
            // Setting the fields first lets rows already bound see the new listener and locale,
            // even when setLangList finds an equal list and returns early.
            if(adapter is LocaleListAdapter) {
                adapter.listener.set(listener)
                adapter.localeState.set(locale)
                adapter.setLangList(langList)
            } else createAdapter(list, langList, listener, locale)
        }

        private fun createAdapter(
            list: RecyclerView,
            langList: MesLangListResponse,
            listener: LocaleSelectListener?,
            locale: Locale?
        ) {
            list.adapter = LocaleListAdapter(langList, listener, locale)
        }
    }

}
