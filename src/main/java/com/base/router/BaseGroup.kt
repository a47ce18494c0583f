package com.base.router

/**
 * 根据ARouter要求，path必须如下格式：/xx以及/xx/xx,并且xx不能相同,故取名如下：第一个xx为Group名称，第二xx为path名称
 */
object BaseGroup {
    /**
     * module_home
     */
    const val GROUP_HOME = "/home/"

}
