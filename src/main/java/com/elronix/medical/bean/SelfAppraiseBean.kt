/*
 * Mutable holder for one self-appraisal question with three options, a fraction and left/right
 * check flags; defaults are empty or zero.
 */
package com.elronix.medical.bean

class SelfAppraiseBean (
   var question:String = "",
   var answer:String = "",
   var options0:String = "",
   var options1:String = "",
   var options2:String = "",
   var id:Int = 0,
   var sort:Int = 0,
   var optionsType:Int = 0,
   var fraction:Int = 0,
   var isLeftCheck:Boolean = false,
   var isRightCheck:Boolean = false
) {
}
