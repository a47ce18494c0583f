/*
 * Labels the muscle group a reading targets, with UNKNOWN as fallback.
 */
package com.elronix.medical.bean

enum class BioType {

    BellyMuscle,                    //腹肌
    PelvicMuscle,                   //盆底肌
    UNKNOWN                         //未知
}
