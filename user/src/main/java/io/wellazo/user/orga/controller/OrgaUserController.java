/*
 * Exposes records that link users to organisations over HTTP under /user/userOrga, all as POST
 * endpoints. Each handler calls OrgaUserService once and wraps the outcome in Result.ok. Create
 * and update take a validated OrgaUser JSON body, the list and page queries take a validated
 * OrgaUserQuery body, and delete and single lookup read a String id parameter. The paths use the
 * userOrga wording while the types are OrgaUser.
 */
package io.wellazo.user.orga.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.user.orga.model.OrgaUser;
import io.wellazo.user.orga.model.OrgaUserQuery;
import io.wellazo.user.orga.service.OrgaUserService;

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
@RequestMapping("/user/userOrga")
public class OrgaUserController {

    private static Logger logger = LoggerFactory.getLogger(OrgaUserController.class);

    @Autowired
    private OrgaUserService userOrgaService;

    @RequestMapping(path = "/createUserOrga", method = RequestMethod.POST)
    public Result<String> createUserOrga(@NotNull @RequestBody @Valid OrgaUser userOrga){
        String id = userOrgaService.createUserOrga(userOrga);
        return Result.ok(id);
    }

    @RequestMapping(path = "/updateUserOrga", method = RequestMethod.POST)
    public Result<Void> updateUserOrga(@NotNull @RequestBody @Valid OrgaUser userOrga){
        userOrgaService.updateUserOrga(userOrga);
        return Result.ok();
    }

    @RequestMapping(path = "/deleteUserOrga", method = RequestMethod.POST)
    public Result<Void> deleteUserOrga(@NotNull String id){
        userOrgaService.deleteUserOrga(id);
        return Result.ok();
    }

    @RequestMapping(path = "/findUserOrga", method = RequestMethod.POST)
    public Result<OrgaUser> findUserOrga(@NotNull String id){
        OrgaUser userOrga = userOrgaService.findUserOrga(id);
        return Result.ok(userOrga);
    }

    @RequestMapping(path = "/findAllUserOrga", method = RequestMethod.POST)
    public Result<List<OrgaUser>> findAllUserOrga(){
        List<OrgaUser> userOrgaList = userOrgaService.findAllUserOrga();
        return Result.ok(userOrgaList);
    }

    @RequestMapping(path = "/findUserOrgaList", method = RequestMethod.POST)
    public Result<List<OrgaUser>> findUserOrgaList(@RequestBody @Valid @NotNull OrgaUserQuery userOrgaQuery){
        List<OrgaUser> userOrgaList = userOrgaService.findUserOrgaList(userOrgaQuery);
        return Result.ok(userOrgaList);
    }

    @RequestMapping(path = "/findUserOrgaPage", method = RequestMethod.POST)
    public Result<Pagination<OrgaUser>> findUserOrgaPage(@RequestBody @Valid @NotNull OrgaUserQuery userOrgaQuery){
        // The Pagination from the service is returned as is, so the page request travels inside
        // OrgaUserQuery.
        Pagination<OrgaUser> pagination = userOrgaService.findUserOrgaPage(userOrgaQuery);
        return Result.ok(pagination);
    }
}
