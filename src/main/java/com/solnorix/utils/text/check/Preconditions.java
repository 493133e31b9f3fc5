package com.solnorix.utils.text.check;

/**
 * 参数检查
 */
public final class Preconditions {

    /**
     * reference 为 null 时抛出带 errorMessage 的 NullPointerException, 否则原样返回
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        // The argument is returned, so a caller can check and assign in one expression.
        return reference;
    }
}
