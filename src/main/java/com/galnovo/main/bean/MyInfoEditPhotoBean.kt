package com.galnovo.main.bean

/**
 * 编辑页照片数据模型
 * @property thumb 封面
 * @property photos 照片墙
 */
data class MyInfoEditPhotoBean(
    var thumb: Photo?,
    var photos: ArrayList<Photo>?
)
