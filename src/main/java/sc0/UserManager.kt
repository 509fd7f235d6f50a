package sc0

import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.LoginApi

/** The driver: id from the login, city from the location. */
class UserManager private constructor() {
    class UserInfo(val userId: String?, val cityId: String?)

    fun getUserInfo() = UserInfo(LoginApi.getInstance().uid, LocationService.getInstance().cityId)

    companion object {
        private val INSTANCE = UserManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
