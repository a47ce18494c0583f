/*
 * Mutable treatment plan record whose equality and hash depend only on its id.
 */
package com.elronix.medical.bean

class FamilyTreatBean {
    var beginTime: String = ""
    var expireTime: String = ""
    var issueTime: String = ""
    var suggestTime: String = ""
    var id: Int = 0
    var isDone: Int = 0
    var planNum: Int = 0
    var therapyTime: Int = 0
    var therapyType: Int = 0
    var therapyState: Int = 0
    var therapyPlan: String = ""
    var therapyTemplateList: List<PlanDetailBean> = mutableListOf()

    /**
     * Beans with the same id are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is FamilyTreatBean && this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
