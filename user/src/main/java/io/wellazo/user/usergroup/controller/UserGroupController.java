/*
 * Exposes user-group create, update, delete and lookup as POST endpoints under /usergroup, each
 * delegating to UserGroupService and wrapping the outcome in Result.ok. Create and update read a
 * validated UserGroup from the JSON body, while delete and single lookup take the id as a plain
 * request parameter.
 */
package io.wellazo.user.usergroup.controller;

import io.wellazo.core.Result;
import io.wellazo.user.usergroup.modal.UserGroup;
import io.wellazo.user.usergroup.service.UserGroupService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/usergroup")
public class UserGroupController {

    private static Logger logger = LoggerFactory.getLogger(UserGroupController.class);


    @Autowired
    private UserGroupService userGroupService;

    @RequestMapping(path = "/createGroup",method = RequestMethod.POST)
    public Result<String> createGroup(@RequestBody @Valid @NotNull UserGroup userGroup){
        // The id returned by the service is passed back to the caller as the result data.
        String id = userGroupService.createUserGroup(userGroup);
        return Result.ok(id);
    }

    @RequestMapping(path = "/updateGroup",method = RequestMethod.POST)
    public Result<Void> updateGroup(@RequestBody @Valid @NotNull UserGroup userGroup){
        userGroupService.updateUserGroup(userGroup);
        return Result.ok();
    }


    /**
     * The id is bound from the request parameter named id, not from the body, so callers send it
     * as a form or query parameter.
     */
    @RequestMapping(path = "/deleteGroup",method =  RequestMethod.POST)
    public Result<Void> deleteGroup(@NotNull String id){
        userGroupService.deleteUserGroup(id);
        return Result.ok();
    }



    @RequestMapping(path = "/findAllGroup",method = RequestMethod.POST)
    public Result<List<UserGroup>> findAllGroup(){
        List<UserGroup> allUserGroup = userGroupService.findAllUserGroup();
        return Result.ok(allUserGroup);
    }

    /**
     * Like delete, the id comes from a request parameter, and the found group is returned as the
     * result data.
     */
    @RequestMapping(path = "/findGroup",method = RequestMethod.POST)
    public Result<UserGroup> findGroup(@NotNull String id){
        UserGroup userGroup = userGroupService.findUserGroup(id);
        return Result.ok(userGroup);
    }

}
