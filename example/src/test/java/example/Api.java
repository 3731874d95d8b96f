package example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.web.client.RestTemplate;

/**
 * Calls the endpoints of a running example; each answers a Result.
 */
class Api {

    private final RestTemplate rest = new RestTemplate();

    private final String address;

    Api(Object port) {
        this.address = "http://localhost:" + port;
    }

    /** the code of the Result */
    int code(String path, Object body) {
        // Reads the code without checking it; an HTTP error status still throws from RestTemplate
        // instead of returning.
        return rest.postForObject(address + path, body, JsonNode.class).get("code").asInt();
    }

    /** the data of a Result that went well */
    JsonNode data(String path, Object body) {
        JsonNode result = rest.postForObject(address + path, body, JsonNode.class);
        // The whole Result goes into the failure message so a refusal shows its code and text.
        assertEquals(0, result.get("code").asInt(), result.toString());
        return result.get("data");
    }
}
