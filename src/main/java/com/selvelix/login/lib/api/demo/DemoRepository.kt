/*
 * A pass-through that exposes the suspending demo-info request.
 */
package com.selvelix.login.lib.api.demo

class DemoRepository(private val service: DemoServiceInternal) {
    suspend fun getDemoInfo() = service.getDemoInfo()
}
