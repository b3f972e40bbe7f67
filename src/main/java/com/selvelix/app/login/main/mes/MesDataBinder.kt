package com.selvelix.app.login.main.mes

import com.selvelix.app.SelveLixApplication
import com.belritec.support.activity.BaseActivityViewModel

/**
 * Adds no behaviour to BaseActivityViewModel; MesActivity binds it as the layout's viewModel.
 */
class MesDataBinder(
        application: SelveLixApplication
) : BaseActivityViewModel(application)
