/*
 * Wires the user module as a remote client when embedded mode is off. It registers only the
 * @RestController classes under io.wellazo.user. It then exposes each user, organisation, group,
 * directory and virtual-user service interface as a bean backed by an RPC proxy, and every proxy
 * is routed to the single address held in easAddress.
 */
package io.wellazo.user.boot.starter.config;

import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;
import io.wellazo.user.directory.service.DingDingDirCfgService;
import io.wellazo.user.directory.service.DingDingService;
import io.wellazo.user.directory.service.LdapDirCfgService;
import io.wellazo.user.directory.service.UserDirService;
import io.wellazo.user.directory.service.WeChatCfgService;
import io.wellazo.user.orga.service.OrgaService;
import io.wellazo.user.orga.service.OrgaUserService;
import io.wellazo.user.user.service.UserService;
import io.wellazo.user.usergroup.service.UserGroupService;
import io.wellazo.user.usergroup.service.UserGroupUserService;
import io.wellazo.user.vuser.service.VUserService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.web.bind.annotation.RestController;

/**
 * user客户端自动加载器
 */
@Configuration
@Conditional(UserClientCondition.class)
@ComponentScan(value = "io.wellazo.user",
        includeFilters = {@ComponentScan.Filter(type = FilterType.ANNOTATION,
        classes = {RestController.class})}, useDefaultFilters = false)
public class UserClientAutoConfiguration {

    private Logger logger = LoggerFactory.getLogger(UserClientAutoConfiguration.class);

    // When eas.address is absent, the placeholder default makes this the four-character string
    // "null", not a Java null, and that string is what each FixedLookup receives as its address.
    @Value("${eas.address:null}")
    String easAddress;

    // Not a @Bean, so the configuration proxy does not cache it: each bean method below builds its
    // own RpcClient from RpcClientConfig.instance().
    RpcClient rpcClient(){

        return new RpcClient(RpcClientConfig.instance());
    }

    @Bean
    DingDingService dingDingService() {
        // FixedLookup pins routing to easAddress, so every call on this proxy goes to that one
        // address; the same pattern repeats for each service bean below.
        return rpcClient().getBean(DingDingService.class, new FixedLookup(easAddress));
    }

    @Bean
    DingDingDirCfgService dingDingDirCfgService() {
        return rpcClient().getBean(DingDingDirCfgService.class, new FixedLookup(easAddress));
    }

    @Bean
    LdapDirCfgService ldapDirCfgService() {
        return rpcClient().getBean(LdapDirCfgService.class, new FixedLookup(easAddress));
    }
    @Bean
    WeChatCfgService weChatCfgService() {
        return rpcClient().getBean(WeChatCfgService.class, new FixedLookup(easAddress));
    }
    @Bean
    UserDirService userDirService() {
        return rpcClient().getBean(UserDirService.class, new FixedLookup(easAddress));
    }
    @Bean
    UserService userService() {
        return rpcClient().getBean(UserService.class, new FixedLookup(easAddress));
    }

    @Bean
    OrgaService orgaService() {
        return rpcClient().getBean(OrgaService.class, new FixedLookup(easAddress));
    }

    @Bean
    OrgaUserService orgaUserService() {
        return rpcClient().getBean(OrgaUserService.class, new FixedLookup(easAddress));
    }

    @Bean
    UserGroupService userGroupService() {
        return rpcClient().getBean(UserGroupService.class, new FixedLookup(easAddress));
    }

    @Bean
    UserGroupUserService userGroupUserService() {
        return rpcClient().getBean(UserGroupUserService.class, new FixedLookup(easAddress));
    }

    @Bean
    VUserService vUserService() {
        // Each of the eleven bean methods creates its own FixedLookup, so no lookup is shared
        // between proxies; they differ only in the interface class passed to getBean.
        return rpcClient().getBean(VUserService.class, new FixedLookup(easAddress));
    }
}
