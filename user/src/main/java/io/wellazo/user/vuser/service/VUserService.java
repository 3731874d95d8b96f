/*
 * Lookup contract for virtual users by id.
 */
package io.wellazo.user.vuser.service;

import io.wellazo.user.vuser.modal.VUser;

import java.util.List;

/**
 * VUser接口
 */
public interface VUserService {

    /**
     * Result order and handling of empty or unknown ids depend on the implementation.
     */
    List<VUser> findList(List<String> idList);
}
