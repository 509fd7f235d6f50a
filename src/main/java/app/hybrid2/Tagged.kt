package app.hybrid2

/**
 * 用于表示持有任意业务对象tag
 */
interface Tagged {

    /**
     * 获取一个業務对象，该对象和业务相关
     * @return 业务对象
     */
    fun getTag() : Any?
}
