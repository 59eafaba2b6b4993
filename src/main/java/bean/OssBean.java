package bean;

/*
  Temporary upload credentials from oss/sts:
  {"AccessKeyId": "string", "AccessKeySecret": "string", "SecurityToken": "string",
   "Expiration": "string", "bucket": "string", "endpoint": "string"}
  A file is PUT to endpoint + bucket + "/" + key with header x-oss-security-token.
 */
public class OssBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    private String bucket;
    private String endpoint;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
