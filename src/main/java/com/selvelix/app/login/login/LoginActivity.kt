/*
 * Runs the login screen on the injected LoginViewModel, bound to the activity_login layout with
 * this activity as lifecycle owner so LiveData changes reach the views. Back is ignored while a
 * login is in progress, and the change-server item is hidden once canSubmit is true.
 */
package com.selvelix.app.login.login

import android.os.Bundle
import android.view.Menu
import com.selvelix.app.R
import com.selvelix.app.binding.MainLayoutBinding2
import com.belritec.support.activity.DataBindingActivity
import com.belritec.util.EcLog
import javax.inject.Inject

class LoginActivity: DataBindingActivity<MainLayoutBinding2>() {

  override val layoutId = R.layout.activity_login
  override val toolbarId = R.id.toolbar

  @Inject
  override lateinit var dataBinder: LoginViewModel

  override fun onBackPressed() {
    if (dataBinder.isLoginIdle) {
      super.onBackPressed()
    } else {
      EcLog.warn("Login loading not allow back.")
    }
  }

  override fun bindView(dataBinding: MainLayoutBinding2, savedInstanceState: Bundle?) {
    dataBinding.lifecycleOwner = this
    dataBinding.setViewModel(dataBinder)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // An empty title keeps the toolbar text blank.
    this.setToolbarTitle("")
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // canSubmit being false or still null both leave the item visible.
    menu?.findItem(R.id.action_change_server)?.isVisible = dataBinder.canSubmit.value != true
    return super.onPrepareOptionsMenu(menu)
  }

}
