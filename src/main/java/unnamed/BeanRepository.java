/*
 * Gives the app one shared pair of EntityDao wrappers, one for scan-identify records and one for
 * M1 learning reports, both built from the DAO session of ScanIdentifyDbManager. The instance is
 * created when the class loads. getInstance builds a new one only if INSTANCE has been set to
 * null, using a double-checked lock on the class.
 */
package unnamed;

import com.talralio.apartmentsabc.greendao.M1LearningReportBeanDao;
import com.talralio.apartmentsabc.greendao.ScanIdentifyBeanDao;
import com.talralio.apartmentsabc.scanidentify.db.ScanIdentifyDbManager;
import com.talralio.apartmentsabc.scanidentify.model.M1LearningReportBean;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;

/**
 * @Description 数据库操作类
 */
public class BeanRepository {

    /**
     * Public and non-final, so other code can replace or clear it. volatile makes such a write
     * visible to the unlocked read in getInstance.
     */
    public static volatile BeanRepository INSTANCE = new BeanRepository();

    public EntityDao<ScanIdentifyBean> scanIdentifyCache;
    public EntityDao<M1LearningReportBean> m1LearningReportCache;

    private BeanRepository() {
        // Building the repository opens the database manager, so the first access to this class
        // does that work.
        ScanIdentifyDbManager scanIdentifyDbManager = ScanIdentifyDbManager.getInstance();

        ScanIdentifyBeanDao scanIdentifyBeanDao = scanIdentifyDbManager.getDaoSession().getScanIdentifyBeanDao();
        M1LearningReportBeanDao m1LearningReportBeanDao = scanIdentifyDbManager.getDaoSession().getM1LearningReportBeanDao();

        scanIdentifyCache = new EntityDao<>(ScanIdentifyBean.class, scanIdentifyBeanDao);
        m1LearningReportCache = new EntityDao<>(M1LearningReportBean.class, m1LearningReportBeanDao);
    }

    public static BeanRepository getInstance() {
        // Reached only after INSTANCE was cleared, because the field initializer already creates
        // one.
        if (INSTANCE == null) {
            synchronized (BeanRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BeanRepository();
                }
            }
        }
        return INSTANCE;
    }

    //扫描识别
    public EntityDao<ScanIdentifyBean> getScanIdentifyCache() {
        return scanIdentifyCache;
    }

    public EntityDao<ScanIdentifyBean> getScanIdentifyDao() {
        // Returns the same object as getScanIdentifyCache.
        return scanIdentifyCache;
    }

    //M1学习报告
    public EntityDao<M1LearningReportBean> getM1LearningReportCache() {
        return m1LearningReportCache;
    }
}
