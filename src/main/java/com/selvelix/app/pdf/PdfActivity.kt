package com.selvelix.app.pdf

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.PdfBinding
import com.belritec.support.activity.BaseActivity

/**
 * Shows the PDF whose URL arrives in the "Url" extra. PdfViewModel downloads it to the external
 * cache (or reuses the cached copy while its max-age holds) and the binding loads the file Uri.
 */
class PdfActivity : BaseActivity<PdfBinding>() {

    override lateinit var viewModel: PdfViewModel

    override val layoutId: Int
        get() = R.layout.activity_pdf

    override fun bindView(dataBinding: PdfBinding, savedInstanceState: Bundle?) {
        dataBinding.setPdfSource(viewModel)
    }
}
