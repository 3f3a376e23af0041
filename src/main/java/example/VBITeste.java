/*
 * Starts an example web application and serves it over HTTPS. Start builds the application through
 * the VBIMain constructor, gathers four resources (home page, /login, /flow, /logout) and hands
 * them to an HTTPS server whose handler is VBITesteHandler. For a login request, VBITesteDecoder
 * turns the JSON body into context data and VBITesteLogin checks it; if "user" is still in the
 * context, the handler opens a VBITesteSession for that user. /flow and /logout run VBITesteFlow,
 * and VBITesteEncoder writes its marked data back as JSON. Each request gets a fresh flow context,
 * so the session is what links one request to the next.
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpPrincipal;

import java.io.IOException;
import java.net.HttpRetryException;
import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lib.VBIMain;
import lib.core.VBIApplication;
import lib.core.VBIException;
import lib.core.VBIMediaType;
import lib.core.VBIResource;
import lib.core.web.VBIHttpHandler;
import lib.core.web.VBIHttpServerSession;
import lib.core.web.VBIHttpsServer;
import lib.core.web.VBIWebFlowResource;
import lib.core.web.VBIWebHomeResource;
import lib.core.web.VBIWebLoginResource;
import lib.core.web.VBIWebLogoutResource;
import lib.core.web.VBIWebMethod;
import lib.core.web.VBIWebStaticResource;
import lib.flow.VBIFlow;
import lib.flow.VBIFlowContext;
import lib.flow.VBIFlowContextKey;
import lib.flow.VBIFlowDecoder;
import lib.flow.VBIFlowEncoder;
import lib.flow.VBIFlowException;
import lib.flow.VBIFlowMessage;
import lib.flow.VBIFlowStart;
import lib.json.VBIJsonObject;
import lib.type.VBIDatetime;

/**
 * Example of the library: the application "VBITeste" (started through VBIMain), a web application
 * that serves a home page over HTTPS, a login flow that opens a session, a JSON flow behind
 * that session and a logout that ends it.<br>
 * Arguments: -keystore FILE -keypass PASSWORD -https-port PORT (and the logger's -ll, -lfl, -lfa).
 */
public final class VBITeste extends VBIMain
{
	/** The user that the login flow accepts. */
	static final String USER = "teste";
	/**
	 * The password the login flow accepts together with USER.
	 */
	static final String PASSWORD = "teste";

	/**
	 * Hands the application's identity and the command-line arguments to VBIMain.
	 */
	public VBITeste(final String[] as_arguments) throws Throwable
	{
		super(new lib.VBIApplication(null, "VBI", "VBITeste", "VBI library example", "1.0.0"), as_arguments);
	}

	/**
	 * Starts the application and its HTTPS server; the server runs until the process ends.
	 */
	public static VBIApplication Start(final String[] as_arguments) throws Throwable
	{
		// Built only for the work of VBIMain's constructor; the instance is not kept.
		new VBITeste(as_arguments);

		// This web application is passed to the server and to the handler, which gives it to each
		// request's flow context.
		final VBIApplication lo_application = new VBIApplication("VBI", "VBITeste", VBIApplication.TYPE.WEB, as_arguments) {};
		final Set<VBIResource> lo_resources = new HashSet<>();
		// The same set goes to the server and to the handler, so both see the same resources.
		ResourcesAdd(lo_resources);

		new VBIHttpsServer(lo_application, lo_resources, new VBITesteHandler(lo_application, lo_resources), as_arguments);

		return lo_application;
	}

	/**
	 * The example's resources: home page, login, JSON flow and logout.
	 */
	static void ResourcesAdd(final Set<VBIResource> ao_resources) throws Throwable
	{
		ao_resources.add(new VBITesteHome());
		// A login body is decoded from JSON by VBITesteDecoder, checked by VBITesteLogin, and the
		// answer is encoded as JSON.
		ao_resources.add(new VBIWebLoginResource(new URI("/login"), Collections.singletonMap(VBIMediaType.JSON, VBITesteDecoder.class),
				VBITesteLogin.class, Collections.singletonMap(VBIMediaType.JSON, VBITesteEncoder.class)));
		// The JSON flow accepts only GET.
		ao_resources.add(new VBIWebFlowResource(new URI("/flow"), Collections.singleton(VBIWebMethod.GET), VBITesteFlow.class,
				Collections.singletonMap(VBIMediaType.JSON, VBITesteEncoder.class)));
		// Logout also runs VBITesteFlow, so its answer carries the application name and the date
		// and time, like /flow.
		ao_resources.add(new VBIWebLogoutResource(new URI("/logout"), null, "Logout", VBITesteFlow.class,
				Collections.singletonMap(VBIMediaType.JSON, VBITesteEncoder.class)));
	}

	public static void main(final String[] as_arguments) throws Throwable
	{
		Start(as_arguments);
	}

	/*
	 * Web resources
	 */

	/** Home page: VBITeste.html. */
	static final class VBITesteHome extends VBIWebHomeResource
	{
		VBITesteHome() throws lib.core.web.VBIWebException
		{
			super("VBITeste.html");
		}
	}

	/** Session of a logged user, allowed to run the JSON flow. */
	static final class VBITesteSession extends VBIHttpServerSession
	{
		VBITesteSession(final String as_user)
		{
			super(new HttpPrincipal(as_user, "VBITeste"));
			// A logged user may reach only /flow through this session.
			UserResourcesSet(Collections.singleton("/flow"));
		}
	}

	/**
	 * Serves static content, runs the flows and opens the session of a successful login.
	 */
	static final class VBITesteHandler extends VBIHttpHandler
	{
		VBITesteHandler(final VBIApplication ao_application, final Set<VBIResource> ao_resources)
		{
			super(ao_application, ao_resources);
		}

		@Override
		protected byte[] Process(final VBIResource ao_processor, final HttpExchange ao_exchange) throws VBIException, IOException
		{
			// Static resources are answered with their content and run no flow.
			if(ao_processor instanceof VBIWebStaticResource)
			{
				return ((VBIWebStaticResource) ao_processor).ContentGet();
			}
			if(ao_processor instanceof VBIWebFlowResource)
			{
				// A new context for each request, so data from one request never reaches another.
				final VBIFlowContext lo_context = new VBIFlowContext(ApplicationGet());
				final VBIFlowMessage lo_answer = ((VBIWebFlowResource) ao_processor).Process(lo_context, new VBIFlowMessage(RequestDataGet(ao_exchange)));
				// The login result is read from the context only after the flow has run, because
				// VBITesteLogin leaves its verdict there.
				if(ao_processor instanceof VBIWebLoginResource)
				{
					// VBITesteLogin removes "user" when the check fails, so a missing key means a
					// refused or absent login, and the client gets 401.
					if(!lo_context.ContainsKey("user"))
					{
						throw new HttpRetryException("Login refused", 401);
					}
					// The session's principal is the user name that came in the request body.
					SessionSet(new VBITesteSession((String) lo_context.PropagatedDataGet("user")), ao_exchange);
				}
				else if(ao_processor instanceof VBIWebLogoutResource && SessionGet(ao_exchange) != null)
				{
					// the session ends: it is no longer found by its cookie
					ao_exchange.getHttpContext().getAttributes().remove(String.valueOf(SessionGet(ao_exchange).IdGet()));
				}
				// A flow that gives no message leaves the body null.
				return lo_answer == null ? null : lo_answer.ContentGet();
			}
			// Reached by any resource that is neither static nor a flow.
			throw new HttpRetryException("Resource not found", 404);
		}
	}

	/*
	 * Flows and coders
	 */

	/** Puts the fields of a JSON object into the context, under the field names. */
	public static final class VBITesteDecoder extends VBIFlowDecoder
	{
		@Override
		public void Decode(final VBIFlowMessage ao_message, final VBIFlowContext ao_context) throws VBIFlowException
		{
			try
			{
				// The body is read as UTF-8; a body that is not a JSON object fails here and is
				// rethrown as VBIFlowException.
				final VBIJsonObject lo_json = new VBIJsonObject(new String(ao_message.ContentGet(), "UTF-8"));
				for(String ls_key : lo_json.keySet())
				{
					// Every field is spread under its own name, so VBITesteLogin finds "user" and
					// "password" in the context.
					ao_context.SpreadData(ls_key, lo_json.get(ls_key));
				}
			} catch(Exception lo_cause) {
				throw new VBIFlowException(lo_cause);
			}
		}
	}

	/** Writes the context's data marked for encoding as a JSON object. */
	public static final class VBITesteEncoder extends VBIFlowEncoder
	{
		@Override
		public VBIFlowMessage Encode(final VBIFlowContext ao_context) throws VBIFlowException
		{
			final VBIJsonObject lo_json = new VBIJsonObject();
			// Only the data PropagatedDataForEncode returns is written; a null map gives an empty
			// object "{}".
			final Map<VBIFlowContextKey, Object> lo_data = ao_context.PropagatedDataForEncode();
			if(lo_data != null)
			{
				for(Map.Entry<VBIFlowContextKey, Object> lo_entry : lo_data.entrySet())
				{
					lo_json.put(lo_entry.getKey().toString(), lo_entry.getValue());
				}
			}
			// The JSON text is turned into bytes in the platform's default charset.
			return new VBIFlowMessage(lo_json.toString().getBytes());
		}
	}

	/** Login: a known user and password leave "user" in the context. */
	public static final class VBITesteLogin extends VBIFlowStart
	{
		@Override
		protected void Process(final VBIFlowContext ao_context) throws VBIFlowException
		{
			// Both fields must match; a field missing from the request reads as null, which equals
			// rejects.
			if(USER.equals(ao_context.PropagatedDataGet("user")) && PASSWORD.equals(ao_context.PropagatedDataGet("password")))
			{
				// Marked key, so the greeting goes into the login answer.
				ao_context.SpreadData(new VBIFlowContextKey("welcome", true), "Welcome, " + USER);
			} else {
				// Dropping "user" is what the handler reads as a refused login.
				ao_context.PropagatedDataRemove("user");
			}
		}

		@Override
		protected VBIFlow NextTask(final VBIFlowContext ao_context)
		{
			// Login is a single step.
			return EndFlow();
		}
	}

	/** The JSON flow: answers the server's date and time. */
	public static final class VBITesteFlow extends VBIFlowStart
	{
		@Override
		protected void Process(final VBIFlowContext ao_context)
		{
			// Both values go under marked keys, so VBITesteEncoder puts them in the JSON answer.
			ao_context.SpreadData(new VBIFlowContextKey("application", true), ao_context.ApplicationGet().NameGet());
			ao_context.SpreadData(new VBIFlowContextKey("datetime", true), new VBIDatetime().toString());
		}

		@Override
		protected VBIFlow NextTask(final VBIFlowContext ao_context)
		{
			// One step only: the flow ends after Process.
			return EndFlow();
		}
	}
}
