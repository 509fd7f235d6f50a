/*
 * Runtime-retained annotation for types, carrying a push channel type that defaults to
 * TENCENT_PUSH and an integer topic list that defaults to empty.
 */
package ts;

import com.didi.sdk.push.manager.DPushType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PushTopic {
    DPushType type() default DPushType.TENCENT_PUSH;
    int[] topicInt() default {};
}
