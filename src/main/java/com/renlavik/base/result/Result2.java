package com.renlavik.base.result;

import java.io.Serializable;

/**
 * 返回结果
 *
 */
public interface Result2 extends Serializable {
}
