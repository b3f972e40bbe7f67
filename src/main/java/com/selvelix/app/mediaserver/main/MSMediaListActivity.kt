package com.selvelix.app.mediaserver.main

import android.content.Intent
import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.MainToolbarBinding
import com.belritec.support.activity.DataBindingActivity
import javax.inject.Inject

/**
 * Media server main screen: the media list, a tap opens a media file, the button uploads a picked
 * document.
 */
class MSMediaListActivity : DataBindingActivity<MainToolbarBinding>() {

    @Inject
    override lateinit var dataBinder: MediaListDataBinder

    override val layoutId: Int get() = R.layout.activity_ms_main

    override val toolbarId: Int? get() = ViewIds.toolbar

    override fun bindView(dataBinding: MainToolbarBinding, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(dataBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked document of openFilePicker comes back here.
        dataBinder.onActivityResult(requestCode, resultCode, data)
    }
}
