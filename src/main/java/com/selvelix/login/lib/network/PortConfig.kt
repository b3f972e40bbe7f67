/*
 * Holds the port of each backend service, with defaults. Each provide method returns one
 * constructor value unchanged, and only the weight station port may be null.
 */
package com.selvelix.login.lib.network

class PortConfig(
    val firstPort: Int = 8500,
    val secondPort: Int = 8555,
    val thirdPort: Int = 8442,
    val fourthPort: Int = 8502,
    val fifthPort: Int = 8508,
    val sixthPort: Int = 8520,
    val seventhPort: Int = 8001,
    val eighthPort: Int? = 8777,
) {
    fun provideLoginServicePort() = firstPort
    fun provideMesServicePort() = secondPort
    fun provideMediaServicePort() = thirdPort
    fun provideDbServicePort() = fourthPort
    fun providePushyServicePort() = fifthPort
    fun provideDownloadServicePort() = sixthPort
    fun provideWebContentServicePort() = seventhPort
    fun provideWeightStationServicePort() = eighthPort
}
