/*
 * Wraps each page transition of the health flow in one call. The call builds an ARouter postcard
 * for a HealthPath route, attaches extras under HealthParam keys or a few inline literal keys, and
 * navigates. Callers pass the data a page needs, and the page reads it back by the same key, so
 * key and value type must match on both ends. The plan confirmation, training and feedback calls
 * each forward a PlanDetailBean under EXTRA_PLAN_DETAIL together with the medical-edition flag.
 */
package com.elronix.medical.router

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.bean.SubscribeRecordBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.bean.TrainRecordBean

/**
 * Holds no state; each method returns right after handing the postcard to ARouter. When the
 * context is null, ARouter starts the page from the context it was initialised with.
 */
object HealthRouter {

    /**
     * @param [medicalBean] 产品细项
     * @param [isBuy]  0未购买 1已购买，默认空串
     */
    fun starChooseBodyPartActivity(
        context: Context? = null,
        medicalBean: TrainPlanBean.TemplateListMedicalBean,
        isMedicalEdition: Boolean,
        isBuy: String = ""
    ) {
        // isBuy is always written, so with the default the page receives an empty string rather
        // than a missing extra. The page has to handle that value as neither 0 nor 1.
        ARouter.getInstance()
            .build(HealthPath.CHOOSE_BODY_PART_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_TEMPLATE_LIST_MEDICAL, medicalBean)
            .withBoolean(HealthParam.EXTRA_MEDICAL_EDITION, isMedicalEdition)
            .withString(HealthParam.EXTRA_IS_BUY, isBuy)
            .navigation(context)
    }

    /**
     * @param [medicalBean] 产品细项
     * @param [planDetailBean]  计划详情及采样Id(若已购买,不为空)
     * @param [isBuy]  0未购买 1已购买，默认空串
     */
    fun startTrainPlanDetailActivity(
        context: Context? = null,
        medicalBean: TrainPlanBean.TemplateListMedicalBean?,
        isMedicalEdition: Boolean = false,
        planDetailBean: PlanDetailBean? = null,
        isBuy: String = ""
    ) {
        // The plan detail goes under EXTRA_PLAN_MEDICAL, not under EXTRA_PLAN_DETAIL as in the
        // confirmation, training and feedback calls. Both beans may be null, in which case their
        // keys are stored with null values.
        ARouter.getInstance()
            .build(HealthPath.PLAIN_DETAIL_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_TEMPLATE_LIST_MEDICAL, medicalBean)
            .withParcelable(HealthParam.EXTRA_PLAN_MEDICAL, planDetailBean)
            .withBoolean(HealthParam.EXTRA_MEDICAL_EDITION, isMedicalEdition)
            .withString(HealthParam.EXTRA_IS_BUY, isBuy)
            .navigation(context)
    }

    /**
     *   计划确认页面跳转
     */
    fun startCurePlanSetActivity(
        context: Context? = null,
        planDetailBean: PlanDetailBean,
        isMedicalEdition: Boolean
    ) {
        // Unlike the plan detail call, this one requires a non-null PlanDetailBean under
        // EXTRA_PLAN_DETAIL and sends no purchase state.
        ARouter.getInstance()
            .build(HealthPath.CURE_PLAN_SET_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_PLAN_DETAIL, planDetailBean)
            .withBoolean(HealthParam.EXTRA_MEDICAL_EDITION, isMedicalEdition)
            .navigation(context)
    }

    /**
     *   训练中
     */
    fun startCuringActivity(
        context: Context? = null,
        planDetailBean: PlanDetailBean,
        isMedicalEdition: Boolean
    ) {
        // Sends exactly the same two extras as startCurePlanSetActivity; only the destination path
        // differs.
        ARouter.getInstance()
            .build(HealthPath.CURING_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_PLAN_DETAIL, planDetailBean)
            .withBoolean(HealthParam.EXTRA_MEDICAL_EDITION, isMedicalEdition)
            .navigation(context)
    }

    /**
     *   训练反馈
     *   @param [execId] 沙盒返回id
     */
    fun startBioFeedbackActivity(
        context: Context? = null,
        planDetailBean: PlanDetailBean,
        isMedicalEdition: Boolean,
        execId: String?
    ) {
        // execId may be null. The string extra is then present but null, so the feedback page must
        // check it before use.
        ARouter.getInstance()
            .build(HealthPath.BIO_FEEDBACK_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_PLAN_DETAIL, planDetailBean)
            .withBoolean(HealthParam.EXTRA_MEDICAL_EDITION, isMedicalEdition)
            .withString(HealthParam.EXTRA_PLAN_EXEC_ID, execId)
            .navigation(context)
    }

    /**
     * 预约详情页面跳转
     */
    fun startSubscribeDetailActivity(
        context: Context? = null,
        subscribeRecordBean: SubscribeRecordBean
    ) {
        // Only the booking record is passed; this page gets no edition flag.
        ARouter.getInstance().build(HealthPath.SUBSCRIBE_DETAIL_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_SUBSCRIBE_DETAIL, subscribeRecordBean)
            .navigation(context)
    }

    fun startSubscribeTimeActivity(context: Activity? = null, id: String) {
        // The route and the extra key are inline literals rather than HealthPath and HealthParam
        // constants. The target page must therefore declare exactly this path and read EXTRA_ID by
        // that name.
        ARouter.getInstance().build("/health/SUBSCRIBE_TIME_ACTIVITY")
            .withString("EXTRA_ID", id)
            .navigation(context)
    }

    /**
     *  问卷测试答案页面跳转
     */
    fun startQuestionnaireAnswerActivity(
        context: Activity? = null
    ) {
        // Attaches no extras, so the answer page receives nothing from this call.
        ARouter.getInstance()
            .build(HealthPath.QUESTION_ANSWER_ACTIVITY)
            .navigation(context)
    }

    /**
     *   测试准备页面跳转
     */
    fun startQuestionnaireTestPrepareActivity(
        context: Activity? = null,
        questionnaireBean: QuestionnaireBean
    ) {
        // This call and the next two each pass the QuestionnaireBean under EXTRA_QUESTIONNAIRE, so
        // one bean can be handed along the questionnaire pages.
        ARouter.getInstance()
            .build(HealthPath.QUESTION_PREPARE_TEST_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_QUESTIONNAIRE, questionnaireBean)
            .navigation(context)
    }

    /**
     *   选择平台页面跳转
     */
    fun startChoosePlatformActivity(
        context: Activity? = null,
        questionnaireBean: QuestionnaireBean
    ) {
        // Uses the same key and bean as the prepare call; only the path changes.
        ARouter.getInstance()
            .build(HealthPath.CHOOSE_PLATFORM_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_QUESTIONNAIRE, questionnaireBean)
            .navigation(context)
    }

    /**
     *   问卷测试页面跳转
     */
    fun startQuestionnaireTestActivity(
        context: Activity? = null,
        questionnaireBean: QuestionnaireBean
    ) {
        // Uses the same key and bean as the prepare call; only the path changes.
        ARouter.getInstance()
            .build(HealthPath.QUESTION_TEST_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_QUESTIONNAIRE, questionnaireBean)
            .navigation(context)
    }

    /**
     *  居家训练
     */
    fun startHomeTrainActivity(
        context: Context? = null,
        medicalBean: TrainPlanBean.TemplateListMedicalBean
    ) {
        // Uses the same template key as the body-part call, but sends no edition or purchase
        // extras.
        ARouter.getInstance()
            .build(HealthPath.HOME_TRAIN_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_TEMPLATE_LIST_MEDICAL, medicalBean)
            .navigation(context)
    }

    /**
     *  训练记录详情
     */
    fun startTrainRecordDetailActivity(trainRecordBean: TrainRecordBean) {
        // Takes no context, so navigation() starts the page from ARouter's initialisation context.
        // The bean goes under the literal key EXTRA_BEAN, which the record page must read by that
        // exact name.
        ARouter.getInstance()
            .build(HealthPath.TRAIN_RECORD_DETAIL_ACTIVITY)
            .withParcelable("EXTRA_BEAN",trainRecordBean)
            .navigation()
    }

    /**
     *  异常登记列表
     */
    fun startExceptionWriteActivity(planDetailBean: PlanDetailBean) {
        // Also navigates without a caller context. The plan bean is stored under
        // EXTRA_PLAN_DETAIL, the same key the confirmation and training calls use.
        ARouter.getInstance()
            .build(HealthPath.EXCEPTION_WRITE_LIST_ACTIVITY)
            .withParcelable(HealthParam.EXTRA_PLAN_DETAIL,planDetailBean)
            .navigation()
    }
}
