/*
 * How a caller uses the library: a signed GET and a signed POST_JSON through one Client.
 * Run: java -cp target/api-gateway-sdk-1.0.0.jar examples/ClientExample.java <appKey> <appSecret> <url>
 */
import com.jalsaza.api.gateway.sdk.Client;
import com.jalsaza.api.gateway.sdk.http.HttpRequestBuilder;
import com.jalsaza.api.gateway.sdk.http.HttpResponse;

public class ClientExample {

	public static void main(String[] args) throws Exception {
		Client client = new Client(args[0], args[1]);
		try {
			HttpResponse get = client.execute(HttpRequestBuilder.create().setUrl(args[2]).GET()
					.putQuery("page", "1").build());
			System.out.println(get.getStatus() + "\n" + get.getContent() + "\n");

			HttpResponse post = client.execute(HttpRequestBuilder.create().setUrl(args[2]).POST_JSON()
					.setContent("{\"name\":\"demo\"}").build());
			System.out.println(post.getStatus() + "\n" + post.getContent());
		} finally {
			client.shutdown();
		}
	}
}
