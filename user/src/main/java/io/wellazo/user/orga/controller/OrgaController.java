/*
 * Exposes organisation operations over HTTP under /user/orga, with every endpoint mapped to POST.
 * Each handler forwards to OrgaService and wraps the outcome in Result.ok. Create and update take
 * a validated Orga JSON body, tree and sort updates take validated JSON bodies, and delete, single
 * lookup and id-list lookup read plain String values from the request. The one handler with logic
 * of its own turns a comma-separated id string into a list before the service call.
 */
package io.wellazo.user.orga.controller;

import io.wellazo.core.Result;
import io.wellazo.user.orga.model.Orga;
import io.wellazo.user.orga.model.OrgaQuery;
import io.wellazo.user.orga.model.UpdateOrgaSort;
import io.wellazo.user.orga.service.OrgaService;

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
@RequestMapping("/user/orga")
public class OrgaController {

    private static Logger logger = LoggerFactory.getLogger(OrgaController.class);

    @Autowired
    private OrgaService orgaService;

    @RequestMapping(path = "/createOrga", method = RequestMethod.POST)
    public Result<String> createOrga(@NotNull @RequestBody @Valid Orga orga){
        String id = orgaService.createOrga(orga);
        return Result.ok(id);
    }

    @RequestMapping(path = "/updateOrga", method = RequestMethod.POST)
    public Result<Void> updateOrga(@NotNull @RequestBody @Valid Orga orga){
        orgaService.updateOrga(orga);
        return Result.ok();
    }

    @RequestMapping(path = "/deleteOrga", method = RequestMethod.POST)
    public Result<Void> deleteOrga(@NotNull String id){
        orgaService.deleteOrga(id);
        return Result.ok();
    }

    @RequestMapping(path = "/findOrga", method = RequestMethod.POST)
    public Result<Orga> findOrga(@NotNull String id){
        Orga orga = orgaService.findOrga(id);
        return Result.ok(orga);
    }

    @RequestMapping(path = "/findAllOrga", method = RequestMethod.POST)
    public Result<List<Orga>> findAllOrga(){
        List<Orga> orgaList = orgaService.findAllOrga();
        return Result.ok(orgaList);
    }

    @RequestMapping(path = "/findOrgaTree", method = RequestMethod.POST)
    public Result<List<Orga>> findOrgaTree(@RequestBody @Valid OrgaQuery orgaQuery){
        List<Orga> orgaTree = orgaService.findOrgaTree(orgaQuery);
        return Result.ok(orgaTree);
    }

    @RequestMapping(path = "/updateSort", method = RequestMethod.POST)
    public Result<Void> updateSort(@RequestBody @Valid UpdateOrgaSort updateOrgaSort){
        // The whole UpdateOrgaSort body is passed on in a single call to bathUpdateOrgaSort.
        orgaService.bathUpdateOrgaSort(updateOrgaSort);
        return Result.ok();
    }

    @RequestMapping(path = "/findOrgaByIds", method = RequestMethod.POST)
    public Result<List<Orga>> findOrgaByIds(@Valid @NotNull String ids){
        // Splits on commas with no trimming, so "a,b" gives ["a","b"] but "a, b" gives ["a"," b"],
        // and "" gives one empty id.
        String[] split = ids.split(",");

        // List.of makes an unmodifiable list, so the service cannot add to or remove from it.
        List<Orga> list = orgaService.findList(List.of(split));
        return Result.ok(list);
    }
}
