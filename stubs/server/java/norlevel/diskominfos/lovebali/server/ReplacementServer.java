/*
 * The stand-in for the app's server, used by the start and the tests. It runs in the same JVM on
 * a free loopback port, with real behaviour over in-memory data seeded from server-data.json on
 * the class path; the settings lovebali.api.url and lovebali.payment.url point the app at
 * apiUrl() and paymentUrl(). No mail leaves this machine: OTP codes go to the log (System.out)
 * and otpFor(email) returns them. The payment page only shows the invoice as unpaid; a donation
 * becomes paid through markDonationPaid alone.
 *
 * Seed logins (every password is secret123):
 *   wayan     verified guest, complete profile, nationality 104 (Indonesia), one past trip
 *   emma      verified guest, complete profile with a photo, nationality 13 (Australia): reaches
 *             donations
 *   kadek     verified guest, incomplete profile (no name, phone or passport), nationality 82
 *             (Germany): reaches the Donate tab, which sends it to complete its profile first
 *   putu      unverified guest (is_active 0), complete profile; its OTP is issued at start
 *   balitour  travel agent (user_type 2) with a travel-agent profile
 *   made      companion, passport B2345678 (find with username made, code 5678)
 *   john      companion, passport C7654321, nationality 236 (find with username john, code 4321)
 *   ketut     companion, passport D3456789 (code 6789), whose email the server took but the app's
 *             email pattern refuses (an apostrophe)
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import norlevel.diskominfos.lovebali.server.Http.Reply;
import norlevel.diskominfos.lovebali.server.Http.Request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static norlevel.diskominfos.lovebali.server.Store.i;
import static norlevel.diskominfos.lovebali.server.Store.s;

public final class ReplacementServer {
    private static final String API = "/api/";
    private static final String PAYMENT = "/payment/pages/group/group.jsp";
    /** The finishing URL PaymentWebViewClients compares against. */
    private static final String DONATION_DONE = "https://lovebali.norlevel.go.id/user/donation/done";

    private interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final Store store = new Store();
    private final TripApi tripApi = new TripApi(store);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private volatile boolean failing;
    private volatile int errorStatus;

    private ReplacementServer() throws IOException {
        AccountApi account = new AccountApi(store);
        CatalogApi catalog = new CatalogApi(store);
        String id = "(\\d+)";
        String lang = "([^/]+)";
        on("POST", "auth/login", account::login);
        on("POST", "auth/register", account::register);
        on("PUT", "auth/otp/verify", account::verify);
        on("POST", "auth/forgot-password", account::forgotPassword);
        on("POST", "auth/reset-password", account::resetPassword);
        on("PUT", "change-password/" + id + "/update", account::changePassword);
        on("GET", "profile/guest/" + id, account::guestProfile);
        on("POST", "profile/guest/" + id + "/update", account::updateGuestProfile);
        on("GET", "profile/travel/" + id, account::travelProfile);
        on("POST", "profile/travel/" + id + "/update", account::updateTravelProfile);
        on("GET", "nationalities", catalog::nationalities);
        on("GET", "occupations", catalog::occupations);
        on("GET", "currencies", catalog::currencies);
        on("GET", "currency/get-rate", catalog::rates);
        on("GET", "port-locations", catalog::ports);
        on("GET", "sliders/" + lang + "/limit/" + id, catalog::sliders);
        on("GET", "touriest-destinations/" + lang + "/page/" + id, catalog::destinations);
        on("GET", "touriest-destination/" + id + "/show", catalog::destination);
        on("GET", "events/" + lang + "/page/" + id, catalog::events);
        on("GET", "event/" + id + "/show", catalog::event);
        on("GET", "articles/category/" + id + "/" + lang + "/page/" + id, catalog::articles);
        on("GET", "article/" + id + "/show", catalog::article);
        on("GET", "accommodations", catalog::accommodations);
        on("GET", "accommodations/page/" + id, catalog::accommodationPage);
        on("GET", "accommodations/type/" + id + "/page/" + id, catalog::accommodationPageByType);
        on("GET", "accommodation/" + id + "/show", catalog::accommodation);
        on("GET", "guest/username/([^/]+)/code/([^/]+)", tripApi::guestByUsernameAndCode);
        on("GET", "guest/id/" + id, tripApi::guestById);
        on("GET", "guest-history/guest_id/" + id, tripApi::historiesByGuest);
        on("GET", "guest-histroy/token/([^/]+)", tripApi::historiesByToken);
        on("POST", "guest-history/store", tripApi::storeHistory);
        on("POST", "donation/store", tripApi::storeDonation);
        on("POST", "donation-only/store", tripApi::storeDonationOnly);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static ReplacementServer start() {
        try {
            ReplacementServer replacement = new ReplacementServer();
            System.out.println("[ReplacementServer] listening at " + replacement.apiUrl());
            return replacement;
        } catch (IOException e) {
            throw new IllegalStateException("The replacement server could not start", e);
        }
    }

    public String apiUrl() {
        return base() + API;
    }

    public String paymentUrl() {
        return base() + PAYMENT;
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed data, as at start. */
    public void reset() {
        failing = false;
        errorStatus = 0;
        synchronized (store) {
            store.seed();
        }
    }

    // ---- test hooks and read accessors (copies; changing them changes nothing here)

    /** The last OTP code issued for this email (verification or password reset), or null. */
    public String otpFor(String email) {
        synchronized (store) {
            return store.lastOtp(email);
        }
    }

    /** Marks the donation paid, and its guest-history rows donated. */
    public void markDonationPaid(int donationId) {
        synchronized (store) {
            tripApi.markPaid(donationId);
        }
    }

    /** The user (id, username, email, user_type, is_active, api_token), or null. */
    public JsonObject user(String username) {
        synchronized (store) {
            JsonObject user = store.find("users", "username", username);
            return user == null ? null : store.userView(user, true);
        }
    }

    public boolean passwordMatches(String username, String password) {
        synchronized (store) {
            JsonObject user = store.find("users", "username", username);
            return user != null && store.checkPassword(user, password);
        }
    }

    /** The guest profile of this user, as the app receives it, or null. */
    public JsonObject guest(String username) {
        synchronized (store) {
            JsonObject user = store.find("users", "username", username);
            return user == null ? null : store.guestView(store.find("guests", "user_id", i(user, "id")));
        }
    }

    public JsonObject travelAgent(String username) {
        synchronized (store) {
            JsonObject user = store.find("users", "username", username);
            return user == null ? null : store.travelAgentView(store.find("travel_agents", "user_id", i(user, "id")));
        }
    }

    /** The guest-history rows of a group token, each with its guest. */
    public List<JsonObject> trips(String tokenGroup) {
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject history : tripApi.group(tokenGroup)) rows.add(store.historyView(history, true));
            return rows;
        }
    }

    /** While on, every request fails as a network failure: the connection closes unanswered. */
    public void failNextRequests(boolean fail) {
        failing = fail;
    }

    /** While not 0, every request is answered with this status and no data; 0 ends it. */
    public void answerNextRequestsWith(int status) {
        errorStatus = status;
    }

    public List<JsonObject> donations() {
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject donation : store.table("donations")) rows.add(donation.deepCopy());
            return rows;
        }
    }

    // ---- plumbing

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if (failing) {
            exchange.close();
            return;
        }
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (store) {
                if (errorStatus != 0) {
                    reply = Reply.message(errorStatus, "Refused by the test");
                } else if (path.startsWith(API)) {
                    reply = route(new Request(exchange, path.substring(API.length())));
                } else if (path.equals(PAYMENT)) {
                    reply = paymentPage(new Request(exchange, path));
                } else {
                    reply = Reply.message(404, "Not found");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.message(500, "Server error: " + e);
        }
        System.out.println("[ReplacementServer] " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " -> " + reply.status);
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(Request request) throws Exception {
        for (Route route : routes) {
            Matcher m = route.path.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                request.params = new String[m.groupCount()];
                for (int g = 0; g < m.groupCount(); g++) request.params[g] = m.group(g + 1);
                return route.handler.handle(request);
            }
        }
        return Reply.message(404, "Not found");
    }

    /**
     * The payment gateway stand-in: shows the posted invoice and the stored donation, always as
     * unpaid unless a test marked it paid. Nothing here pays.
     */
    private Reply paymentPage(Request r) {
        boolean id = "id".equals(r.field("language"));
        JsonObject donation = store.find("donations", "id", Store.parseInt(r.field("id_donation")));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(id ? "Pembayaran" : "Payment").append("</title></head><body><h1>")
                .append(id ? "Pembayaran Kontribusi" : "Contribution payment").append("</h1>");
        if (donation == null) {
            html.append("<p>").append(id ? "Tagihan tidak ditemukan." : "No such invoice.").append("</p></body></html>");
            return Reply.html(404, html.toString());
        }
        boolean paid = i(donation, "payment_status") == 1;
        html.append("<table>");
        for (String key : new String[]{"invoice", "id_donation", "id_guest", "currency_origin", "nominal_total", "currency_rate"}) {
            html.append("<tr><th>").append(key).append("</th><td id=\"").append(key).append("\">")
                    .append(escape(r.field(key))).append("</td></tr>");
        }
        html.append("</table><h2>").append(id ? "Kontributor" : "Contributors").append("</h2><ul>");
        try {
            JsonObject note = new JsonParser().parse(r.field("payment_note")).getAsJsonObject();
            List<JsonObject> people = new ArrayList<>();
            people.add(note);
            if (note.has("GROUP")) for (JsonElement other : note.getAsJsonArray("GROUP")) people.add(other.getAsJsonObject());
            for (JsonObject person : people) {
                html.append("<li>").append(escape(s(person, "GUEST_NAME"))).append(" (")
                        .append(escape(s(person, "GUEST_NATIONALITY"))).append("): USD ")
                        .append(escape(s(person, "DONATION"))).append("</li>");
            }
        } catch (RuntimeException e) {
            html.append("<li>").append(escape(r.field("payment_note"))).append("</li>");
        }
        html.append("</ul><p id=\"status\">").append(paid ? (id ? "Status: LUNAS" : "Status: PAID")
                : (id ? "Status: BELUM DIBAYAR (menunggu pembayaran)" : "Status: UNPAID (payment pending)"))
                .append("</p><p>").append(id ? "Ini bukan gerbang pembayaran sungguhan; tidak ada yang dibayar di sini."
                        : "This is not a real payment gateway; nothing is paid here.")
                .append("</p><p><a id=\"done\" href=\"").append(DONATION_DONE).append("\">")
                .append(id ? "Kembali ke riwayat kontribusi" : "Back to my contributions").append("</a></p></body></html>");
        return Reply.html(200, html.toString());
    }

    private static String escape(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
