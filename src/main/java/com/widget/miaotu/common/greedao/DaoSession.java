/*
 * Builds a greenDAO session exposing one DAO, for SeedlingInfo: the constructor clones the shared
 * config, gives it its own identity scope and registers the DAO.
 */
package com.widget.miaotu.common.greedao;

import com.widget.miaotu.http.bean.SeedlingInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig seedlingInfoDaoConfig;

    private final SeedlingInfoDao seedlingInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for SeedlingInfoDao or this throws NullPointerException;
        // cloning keeps this session's identity scope apart from other sessions.
        seedlingInfoDaoConfig = daoConfigMap.get(SeedlingInfoDao.class).clone();
        seedlingInfoDaoConfig.initIdentityScope(type);

        seedlingInfoDao = new SeedlingInfoDao(seedlingInfoDaoConfig, this);

        registerDao(SeedlingInfo.class, seedlingInfoDao);
    }

    /**
     * Drops cached entity instances only; table rows stay.
     */
    public void clear() {
        seedlingInfoDaoConfig.clearIdentityScope();
    }

    public SeedlingInfoDao getSeedlingInfoDao() {
        return seedlingInfoDao;
    }

}
