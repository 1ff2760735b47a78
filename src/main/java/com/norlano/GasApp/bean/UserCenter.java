/*
 * Groups the current User with a nested UserDetail that carries the age-type and job-type option
 * lists; both levels are plain serializable holders with getters and setters.
 */
package com.norlano.GasApp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户中心
 */
public class UserCenter implements Serializable {
    private User user;
    private UserDetail userDetail;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * UserDetail is static, so it can be created and serialized without an outer UserCenter, and
     * it implements Serializable itself because the outer object holds it.
     */
    public static class UserDetail implements Serializable {
        private List<AgeType> ageTypeList;
        private List<JobType> jobTypeList;

        public List<AgeType> getAgeTypeList() {
            return ageTypeList;
        }

        public void setAgeTypeList(List<AgeType> ageTypeList) {
            this.ageTypeList = ageTypeList;
        }

        public List<JobType> getJobTypeList() {
            return jobTypeList;
        }

        public void setJobTypeList(List<JobType> jobTypeList) {
            this.jobTypeList = jobTypeList;
        }
    }
}
