package com.belritec.support

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector

/**
 * The builder must receive the Application before build; Dagger then injects BelritecSupportLib.
 */
@Component
interface BelritecSupportLibComponent : AndroidInjector<BelritecSupportLib> {
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(app: Application): Builder
        fun build(): BelritecSupportLibComponent
    }
}
