/*
 * Exposes POST endpoints under /usergroupUser for user-group user records, each delegating to
 * UserGroupUserService and wrapping the outcome in Result.ok. Create, batch create, update and
 * list queries take a validated JSON body, while delete and single lookup take the id as a request
 * parameter. Only create, single lookup and list return data.
 */
package io.wellazo.user.usergroup.controller;

import io.wellazo.core.Result;
import io.wellazo.user.usergroup.modal.UserGroupUser;
import io.wellazo.user.usergroup.modal.UserGroupUserQuery;
import io.wellazo.user.usergroup.service.UserGroupUserService;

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
@RequestMapping("/usergroupUser")
public class UserGroupUserController {

    private static Logger logger = LoggerFactory.getLogger(UserGroupUserController.class);


    @Autowired
    private UserGroupUserService userGroupUserService;


    @RequestMapping(path = "/createUser",method = RequestMethod.POST)
    public Result<String> createUser(@RequestBody @Valid @NotNull UserGroupUser userGroupUser){

        // Returns the new record's id produced by the service.
        String id = userGroupUserService.createUserGroupUser(userGroupUser);

        return Result.ok(id);
    }

    /**
     * Takes a single UserGroupUser body rather than a list; what it creates is decided by
     * createBatchUserGroupUser, and the endpoint returns no data.
     */
    @RequestMapping(path = "/createBatchUser",method = RequestMethod.POST)
    public Result<Void> createBatchUser(@RequestBody @Valid @NotNull UserGroupUser userGroupUser){
        userGroupUserService.createBatchUserGroupUser(userGroupUser);
        return Result.ok();
    }

    @RequestMapping(path = "/updateUser",method = RequestMethod.POST)
    public Result<Void> updateUser(@RequestBody @Valid @NotNull UserGroupUser userGroupUser){
        userGroupUserService.updateUserGroupUser(userGroupUser);
        return Result.ok();
    }


    /**
     * The id comes from a request parameter, not the body.
     */
    @RequestMapping(path = "/deleteUser",method =  RequestMethod.POST)
    public Result<Void> deleteUser(@NotNull String id){
        userGroupUserService.deleteUserGroupUser(id);
        return Result.ok();
    }

    @RequestMapping(path = "/findUser",method = RequestMethod.POST)
    public Result<UserGroupUser> findUser(@NotNull String id){
        UserGroupUser userGroupUser = userGroupUserService.findUserGroupUser(id);
        return Result.ok(userGroupUser);
    }

    /**
     * Unlike findUser, the criteria arrive as a JSON body, and the matching records are returned
     * as a list.
     */
    @RequestMapping(path = "/findUserList",method = RequestMethod.POST)
    public Result<List<UserGroupUser>> findUserList(@RequestBody @Valid @NotNull UserGroupUserQuery userGroupUserQuery){
        List<UserGroupUser> userGroupUserList = userGroupUserService.findUserGroupUserList(userGroupUserQuery);
        return Result.ok(userGroupUserList);
    }




}
