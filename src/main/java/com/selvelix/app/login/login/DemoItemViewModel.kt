/*
 * Row model: the adapter sets demoInfo, region follows it, and the row layout can pass the item to
 * onClickListener.
 */
package com.selvelix.app.login.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.selvelix.login.lib.api.dto.DemoInfo

class DemoItemViewModel(
    val onClickListener: (DemoInfo) -> Unit
) {

  val demoInfo = MutableLiveData<DemoInfo>()

  val region: LiveData<String?> = demoInfo.map { info ->
    info?.region
  }

}
