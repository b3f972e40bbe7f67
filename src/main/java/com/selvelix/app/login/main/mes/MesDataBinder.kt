package com.selvelix.app.login.main.mes

import com.selvelix.app.SelveLixApplication
import com.belritec.support.ui.BaseViewModel

/**
 * Adds no behaviour to BaseViewModel; MesActivity binds it as the layout's viewModel.
 */
class MesDataBinder(
        application: SelveLixApplication
) : BaseViewModel(application)
