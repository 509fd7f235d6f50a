package functional

/**
 * 值提供者函数
 * 用于提供一个无参数的返回值
 *
 * @param R 返回值类型
 */
interface ValueProvider<out R> : Function<R> {
    /**
     * Takes no arguments and returns a value of type R on each call.
     */
    operator fun invoke(): R
}
