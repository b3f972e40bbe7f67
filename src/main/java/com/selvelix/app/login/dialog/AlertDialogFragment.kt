/*
 * Builds an AlertDialog inside a dialog fragment. Subclasses supply the message and title, and
 * this class adds yes and no buttons from string resources. onCreateDialog reads the theme, the
 * button ids and the title, and wires only the positive button to the stored ButtonCallback, while
 * the negative button gets no listener. Callers set the callback and dismiss listener before the
 * dialog is created, and the dismiss listener runs when the fragment is destroyed.
 */
package com.selvelix.app.login.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.selvelix.app.StringResources
import com.belritec.support.ui.BaseViewModel
import java.lang.ref.WeakReference

abstract class AlertDialogFragment : ViewCacheDialog() {

    private var dialogCallbacks: BaseViewModel? = null

    override val dataBinder: BaseViewModel? get() = dialogCallbacks

    /**
     * The open getters below may override these ids, and a subclass that returns null drops that
     * button.
     */
    private val positiveButtonId: Int? = StringResources.yes

    private val negativeButtonId: Int? = StringResources.no

    private var callback: ButtonCallback? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var cancelable: Boolean = false

    override fun isCancelable(): Boolean {
        return cancelable
    }

    private var themeId: Int? = null

    override val themeResId: Int? get() = themeId

    open fun getNegativeButtonId(): Int? = negativeButtonId

    open fun getPositiveButtonId(): Int? = positiveButtonId

    fun interface ButtonCallback {
        fun onClick()
    }

    abstract fun getTitle(): String?

    private fun notifyCallback(fragment: AlertDialogFragment, dialogInterface: DialogInterface?, which: Int) {
        // Only the callback is notified; the dialog and button index are ignored.
        fragment.callback?.onClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissListener?.onDismiss(dialog)
    }

    init {
        setCancelable(true)
    }

    /**
     * The weak reference is read once here and its referent is then held strongly, so a null or
     * already cleared reference leaves the positive button with no callback.
     */
    fun setCallback(callback: WeakReference<ButtonCallback>?) {
        this.callback = callback?.get()
    }

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When activity is null, no builder is made and the base dialog is returned as is.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val themeId = getTheme()
        val builder = AlertDialog.Builder(activity, themeId)
        builder.setMessage(getMessage())
        // Without a negative button the dialog cannot be cancelled
        getNegativeButtonId()?.also { id ->
            builder.setNegativeButton(id, null)
        } ?: builder.setCancelable(false)
        getPositiveButtonId()?.also { id ->
            builder.setPositiveButton(id) { dialog, which -> notifyCallback(this, dialog, which) }
        }
        getTitle()?.also {
            builder.setTitle(it)
        }
        val dialog = builder.create()

        // getTitle is called a second time here, so it should return the same value as above. The
        // feature is requested after create but before the dialog is shown.
        if (getTitle() == null) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    abstract fun getMessage(): String

    @JvmField
    val viewCache3: MutableMap<Int, View> = mutableMapOf()

    /**
     * This override replaces the parent's version, so ViewCacheDialog.onDestroyView also empties
     * viewCache3 by dynamic dispatch.
     */
    override fun clearViews2() = this.viewCache3.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViews2()
    }
}
