package com.elronix.medical.bean

/**
 * @Description 医学图片参数
 */
class MedicalImgBean(val imageUrl: String, val templateId: String, val templateName: String)
