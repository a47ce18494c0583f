/*
 * Registers the twenty-four activity routes of the health group into the caller's map. Each key is
 * an upper-case path, and each RouteMeta holds the activity class, the matching lower-case path,
 * the group name "health", an extras map or null, and the fixed values -1 and Integer.MIN_VALUE.
 * Eight routes pass null because they declare no extras. The group string in every entry equals
 * the first path segment, so moving a route to another group means changing the key, the stored
 * path and that string together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elronix.medical.ui.BioFeedbackActivity;
import com.elronix.medical.ui.BluetoothScanActivity;
import com.elronix.medical.ui.ChooseBodyPartsActivity;
import com.elronix.medical.ui.ChoosePlatformActivity;
import com.elronix.medical.ui.CurePlanSetActivity;
import com.elronix.medical.ui.CuringActivity;
import com.elronix.medical.ui.ExceptionWriteListActivity;
import com.elronix.medical.ui.HealthRecoveryPlanActivity;
import com.elronix.medical.ui.HomeTrainActivity;
import com.elronix.medical.ui.PackageServerListActivity;
import com.elronix.medical.ui.PatientActivity;
import com.elronix.medical.ui.PlanDetailActivity;
import com.elronix.medical.ui.QuestionnaireAnswerActivity;
import com.elronix.medical.ui.QuestionnaireListActivity;
import com.elronix.medical.ui.QuestionnairePrepareTestActivity;
import com.elronix.medical.ui.QuestionnaireTestActivity;
import com.elronix.medical.ui.SelfAppraiseActivity;
import com.elronix.medical.ui.SubscribeDetailActivity;
import com.elronix.medical.ui.SubscribeRecordsActivity;
import com.elronix.medical.ui.SubscribeServicePackageActivity;
import com.elronix.medical.ui.SubscribeTimeActivity;
import com.elronix.medical.ui.TrainPlanActivity;
import com.elronix.medical.ui.TrainRecordDetailActivity;
import com.elronix.medical.ui.TrainRecordListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * All state lives in the map passed in and the class keeps no fields, so loading can be repeated;
 * a second call just overwrites the same keys.
 */
public class ARouter$$Group$$health implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three extras with three distinct codes: EXTRA_MEDICAL_EDITION is 0, EXTRA_PLAN_EXEC_ID is 8
    // and EXTRA_PLAN_DETAIL is 10. EXTRA_PLAN_DETAIL keeps code 10 on every route in this group
    // that declares it.
    atlas.put("/health/BIO_FEEDBACK_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, BioFeedbackActivity.class, "/health/bio_feedback_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_MEDICAL_EDITION", 0); put("EXTRA_PLAN_EXEC_ID", 8); put("EXTRA_PLAN_DETAIL", 10); }}, -1, -2147483648));
    atlas.put("/health/BLUETOOTH_SCAN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, BluetoothScanActivity.class, "/health/bluetooth_scan_activity", "health", null, -1, -2147483648));
    // EXTRA_IS_BUY has code 8 here and on the plan detail route, and EXTRA_TEMPLATE_LIST_MEDICAL
    // has 10 on all three routes that declare it.
    atlas.put("/health/CHOOSE_BODY_PART_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ChooseBodyPartsActivity.class, "/health/choose_body_part_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_TEMPLATE_LIST_MEDICAL", 10); put("EXTRA_IS_BUY", 8); }}, -1, -2147483648));
    // EXTRA_QUESTIONNAIRE is declared with code 10 here and on both questionnaire test routes, so
    // all three share the same entry for that key.
    atlas.put("/health/CHOOSE_PLATFORM_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ChoosePlatformActivity.class, "/health/choose_platform_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_QUESTIONNAIRE", 10); }}, -1, -2147483648));
    atlas.put("/health/CURE_PLAN_SET_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CurePlanSetActivity.class, "/health/cure_plan_set_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_MEDICAL_EDITION", 0); put("EXTRA_PLAN_DETAIL", 10); }}, -1, -2147483648));
    atlas.put("/health/CURING_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CuringActivity.class, "/health/curing_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_MEDICAL_EDITION", 0); put("EXTRA_PLAN_DETAIL", 10); }}, -1, -2147483648));
    atlas.put("/health/EXCEPTION_WRITE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ExceptionWriteListActivity.class, "/health/exception_write_list_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_PLAN_DETAIL", 10); }}, -1, -2147483648));
    // EXTRA_ORDER_ID has code 8 here, while the mall order detail route declares the same key with
    // 3.
    atlas.put("/health/HEALTH_RECOVER_PLAN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, HealthRecoveryPlanActivity.class, "/health/health_recover_plan_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_ORDER_ID", 8); }}, -1, -2147483648));
    atlas.put("/health/HOME_TRAIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, HomeTrainActivity.class, "/health/home_train_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_TEMPLATE_LIST_MEDICAL", 10); }}, -1, -2147483648));
    // Routes such as this one declare no extras and pass null.
    atlas.put("/health/PATIENT_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PatientActivity.class, "/health/patient_activity", "health", null, -1, -2147483648));
    // This route has the widest extras set in the group: four keys with codes 0, 10, 10 and 8.
    atlas.put("/health/PLAIN_DETAIL_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PlanDetailActivity.class, "/health/plain_detail_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_MEDICAL_EDITION", 0); put("EXTRA_PLAN_MEDICAL", 10); put("EXTRA_TEMPLATE_LIST_MEDICAL", 10); put("EXTRA_IS_BUY", 8); }}, -1, -2147483648));
    // Neither the questionnaire list route nor the answer route declares extras.
    atlas.put("/health/QUESTIONNAIRE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, QuestionnaireListActivity.class, "/health/questionnaire_list_activity", "health", null, -1, -2147483648));
    atlas.put("/health/QUESTION_ANSWER_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, QuestionnaireAnswerActivity.class, "/health/question_answer_activity", "health", null, -1, -2147483648));
    atlas.put("/health/QUESTION_PREPARE_TEST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, QuestionnairePrepareTestActivity.class, "/health/question_prepare_test_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_QUESTIONNAIRE", 10); }}, -1, -2147483648));
    atlas.put("/health/QUESTION_TEST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, QuestionnaireTestActivity.class, "/health/question_test_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_QUESTIONNAIRE", 10); }}, -1, -2147483648));
    // EXTRA_USER_SERVICE appears with code 10 here and on the train plan route.
    atlas.put("/health/SELF_APPRAISE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SelfAppraiseActivity.class, "/health/self_appraise_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_USER_SERVICE", 10); }}, -1, -2147483648));
    // Lookups must use this key exactly as spelled, because map access is by string equality.
    atlas.put("/health/SERER_PACKAGE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PackageServerListActivity.class, "/health/serer_package_list_activity", "health", null, -1, -2147483648));
    atlas.put("/health/SUBSCRIBE_DETAIL_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SubscribeDetailActivity.class, "/health/subscribe_detail_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_SUBSCRIBE_DETAIL", 10); }}, -1, -2147483648));
    atlas.put("/health/SUBSCRIBE_RECORD_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SubscribeRecordsActivity.class, "/health/subscribe_record_activity", "health", null, -1, -2147483648));
    atlas.put("/health/SUBSCRIBE_SERVICE_PACKAGE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SubscribeServicePackageActivity.class, "/health/subscribe_service_package_activity", "health", null, -1, -2147483648));
    // EXTRA_ID is coded 8 here, while the course detail route declares EXTRA_ID with 3.
    atlas.put("/health/SUBSCRIBE_TIME_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SubscribeTimeActivity.class, "/health/subscribe_time_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_ID", 8); }}, -1, -2147483648));
    atlas.put("/health/TRAIN_PLAIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, TrainPlanActivity.class, "/health/train_plain_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_USER_SERVICE", 10); }}, -1, -2147483648));
    // EXTRA_BEAN uses 10 here, which matches the receipt route in the common group but not the
    // address route, which uses 8.
    atlas.put("/health/TRAIN_RECORD_DETAIL_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, TrainRecordDetailActivity.class, "/health/train_record_detail_activity", "health", new HashMap<String, Integer>() {{put("EXTRA_BEAN", 10); }}, -1, -2147483648));
    atlas.put("/health/TRAIN_RECORD_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, TrainRecordListActivity.class, "/health/train_record_list_activity", "health", null, -1, -2147483648));
  }
}
