/*
 * Shared constants: a limit of 5, plus the string keys for intent extras and a preference entry,
 * so the code that writes a value and the code that reads it use the same name.
 */
package com.britevel.hrt.ui.ImageShow;

public class IntentConstants {

    public static final int MAX_IMAGE_SIZE = 5;

    public static final String EXTRA_BUCKET_NAME = "buck_name";

    // 已经选中可以返回的图片List
    public static final String EXTRA_IMAGE_LIST = "image_list";

    // 还可以添加图片的数量
    public static final String EXTRA_CAN_ADD_IMAGE_SIZE = "can_add_image_size";

    public static final String EXTRA_SHOW_PHOTO_NUM = "show_photo_num";

    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";

    public static final String PREF_TEMP_IMAGES = "evaluate_temp_images";
}
