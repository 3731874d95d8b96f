/*
 * Exposes DmVUser operations over HTTP under /dmVUser. Each endpoint is a POST method that
 * forwards to DmVUserService and wraps the return value in Result.ok, adding no logic of its own.
 * Create, update and the list and page queries read a JSON body checked with @Valid. Delete and
 * find take the id as a plain request parameter.
 */
package io.wellazo.user.dmVUser.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.user.dmVUser.model.DmVUser;
import io.wellazo.user.dmVUser.model.DmVUserQuery;
import io.wellazo.user.dmVUser.service.DmVUserService;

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

/**
 * 领域用户
 */
@RestController
@RequestMapping("/dmVUser")
public class DmVUserController {

    private static Logger logger = LoggerFactory.getLogger( DmVUserController.class );

    @Autowired
    private DmVUserService dmVUserService;

    /**
     * Returns the new id inside Result so the client can refer to the created record in later
     * update, find or delete calls.
     */
    @RequestMapping(path="/createDmVUser",method = RequestMethod.POST)
    public Result<String> createDmVUser(@RequestBody @NotNull @Valid DmVUser dmVUser){

        String id = dmVUserService.createDmVUser(dmVUser);

        return Result.ok(id);
    }

    @RequestMapping(path="/updateDmVUser",method = RequestMethod.POST)
    public Result<Void> updateDmVUser(@RequestBody @NotNull @Valid DmVUser dmVUser){

        dmVUserService.updateDmVUser(dmVUser);

        return Result.ok();
    }

    @RequestMapping(path="/deleteDmVUser",method = RequestMethod.POST)
    public Result<Void> deleteDmVUser(@NotNull String id){

        dmVUserService.deleteDmVUser(id);

        return Result.ok();
    }

    /**
     * Binds the id the same way as deleteDmVUser; the service's result goes into Result unchanged.
     */
    @RequestMapping(path="/findDmVUser",method = RequestMethod.POST)
    public Result<DmVUser> findDmVUser(@NotNull String id){
        DmVUser dmVUser = dmVUserService.findDmVUser(id);
        return Result.ok(dmVUser);
    }

    @RequestMapping(path="/findAllDmVUser",method = RequestMethod.POST)
    public Result<List<DmVUser>> findAllDmVUser(){
        List<DmVUser> dmVUserList = dmVUserService.findAllDmVUser();
        return Result.ok(dmVUserList);
    }

    /**
     * Passes the validated query to the service unchanged; the DAO decides which of its fields
     * filter the rows.
     */
    @RequestMapping(path="/findDmVUserList",method = RequestMethod.POST)
    public Result<List<DmVUser>> findDmVUserList(@RequestBody @Valid @NotNull DmVUserQuery dmVUserQuery){

        List<DmVUser> dmVUserList = dmVUserService.findDmVUserList(dmVUserQuery);
        return Result.ok(dmVUserList);
    }

    /**
     * Takes the same query body as findDmVUserList; the page parameter it carries is what makes
     * the result a page rather than the full list.
     */
    @RequestMapping(path="/findDmVUserPage",method = RequestMethod.POST)
    public Result<Pagination<DmVUser>> findDmVUserPage(@RequestBody @Valid @NotNull DmVUserQuery dmVUserQuery){

        Pagination<DmVUser> pagination = dmVUserService.findDmVUserPage(dmVUserQuery);
        return Result.ok(pagination);
    }

}
