/*
 * Holds the two entity DAOs for one session, built from the config map shared by the master. The
 * constructor clones each config before setting its identity scope, so caches stay private to this
 * session. It then registers the DAOs by entity class so that generic session calls reach the
 * right DAO. clear() empties those caches without touching the database.
 */
package com.talralio.apartmentsabc.greendao;

import com.talralio.apartmentsabc.scanidentify.model.M1LearningReportBean;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig m1LearningReportBeanDaoConfig;
    private final DaoConfig scanIdentifyBeanDaoConfig;

    private final M1LearningReportBeanDao m1LearningReportBeanDao;
    private final ScanIdentifyBeanDao scanIdentifyBeanDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone means initIdentityScope changes only this session's copy, not the config held
        // in the master's shared map.
        m1LearningReportBeanDaoConfig = daoConfigMap.get(M1LearningReportBeanDao.class).clone();
        m1LearningReportBeanDaoConfig.initIdentityScope(type);

        scanIdentifyBeanDaoConfig = daoConfigMap.get(ScanIdentifyBeanDao.class).clone();
        scanIdentifyBeanDaoConfig.initIdentityScope(type);

        // The DAOs are created after their configs are set up because each one reads its identity
        // scope from the config it is given.
        m1LearningReportBeanDao = new M1LearningReportBeanDao(m1LearningReportBeanDaoConfig, this);
        scanIdentifyBeanDao = new ScanIdentifyBeanDao(scanIdentifyBeanDaoConfig, this);

        registerDao(M1LearningReportBean.class, m1LearningReportBeanDao);
        registerDao(ScanIdentifyBean.class, scanIdentifyBeanDao);
    }

    /**
     * Drops cached entity instances only; later loads build new objects from the database rows.
     */
    public void clear() {
        m1LearningReportBeanDaoConfig.clearIdentityScope();
        scanIdentifyBeanDaoConfig.clearIdentityScope();
    }

    public M1LearningReportBeanDao getM1LearningReportBeanDao() {
        return m1LearningReportBeanDao;
    }

    public ScanIdentifyBeanDao getScanIdentifyBeanDao() {
        return scanIdentifyBeanDao;
    }

}
