/*
 * Part of the stand-in for the app's server (see ReplacementServer), used by the start and the
 * tests: reference lists, currency rates, and the paged content (destinations, events, articles,
 * accommodations) and sliders, in the language named in the path.
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import norlevel.diskominfos.lovebali.server.Http.Reply;
import norlevel.diskominfos.lovebali.server.Http.Request;

import java.util.ArrayList;
import java.util.List;

import static norlevel.diskominfos.lovebali.server.Store.i;
import static norlevel.diskominfos.lovebali.server.Store.s;

/**
 * Serves reference lists, currency rates, single rows and pages from the Store, returning listed
 * rows as deep copies. Calls bound to a language answer 404 unless the path language is en or id,
 * then keep the rows whose lang matches, and for articles also the category. page() then slices
 * those rows by the per-page size and the page query parameter into a paginate-shaped body.
 */
final class CatalogApi {
    private final Store store;

    CatalogApi(Store store) {
        this.store = store;
    }

    Reply nationalities(Request r) {
        return list("nationalities");
    }

    Reply occupations(Request r) {
        if (store.userByToken(r.authorization) == null) return Reply.message(401, "Unauthenticated.");
        return list("occupations");
    }

    Reply currencies(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject currency : store.table("currencies")) {
            JsonObject view = currency.deepCopy();
            view.remove("rate");
            data.add(view);
        }
        return Reply.data(200, "Currencies", data);
    }

    /** Each rate is the rupiah value of one unit of the currency. */
    Reply rates(Request r) {
        JsonObject rates = new JsonObject();
        for (JsonObject currency : store.table("currencies")) rates.add(s(currency, "code"), currency.get("rate"));
        JsonObject data = new JsonObject();
        data.addProperty("base", "IDR");
        data.add("rates", rates);
        return Reply.data(200, "Rates", data);
    }

    Reply ports(Request r) {
        return list("ports");
    }

    Reply sliders(Request r) {
        if (!language(r.param(0))) return notFound();
        List<JsonObject> rows = inLanguage("sliders", r.param(0), null);
        JsonArray data = new JsonArray();
        for (int n = 0; n < rows.size() && n < r.intParam(1); n++) data.add(rows.get(n).deepCopy());
        return Reply.data(200, "Sliders", data);
    }

    Reply destinations(Request r) {
        if (!language(r.param(0))) return notFound();
        return page(inLanguage("touriest_destinations", r.param(0), null), r.intParam(1), r.page());
    }

    Reply destination(Request r) {
        return show("touriest_destinations", r.intParam(0));
    }

    Reply events(Request r) {
        if (!language(r.param(0))) return notFound();
        return page(inLanguage("events", r.param(0), null), r.intParam(1), r.page());
    }

    Reply event(Request r) {
        return show("events", r.intParam(0));
    }

    Reply articles(Request r) {
        if (!language(r.param(1))) return notFound();
        return page(inLanguage("articles", r.param(1), r.intParam(0)), r.intParam(2), r.page());
    }

    Reply article(Request r) {
        return show("articles", r.intParam(0));
    }

    Reply accommodations(Request r) {
        return list("accommodations");
    }

    Reply accommodationPage(Request r) {
        return page(store.table("accommodations"), r.intParam(0), r.page());
    }

    Reply accommodationPageByType(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("accommodations")) {
            if (i(row, "type") == r.intParam(0)) rows.add(row);
        }
        return page(rows, r.intParam(1), r.page());
    }

    Reply accommodation(Request r) {
        return show("accommodations", r.intParam(0));
    }

    // ---- helpers

    private Reply list(String table) {
        JsonArray data = new JsonArray();
        for (JsonObject row : store.table(table)) data.add(row.deepCopy());
        return Reply.data(200, "Success", data);
    }

    private Reply show(String table, int id) {
        JsonObject row = store.find(table, "id", id);
        return row == null ? notFound() : Reply.data(200, "Success", row.deepCopy());
    }

    private List<JsonObject> inLanguage(String table, String lang, Integer category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (lang.equals(s(row, "lang")) && (category == null || category.equals(i(row, "category")))) rows.add(row);
        }
        return rows;
    }

    /** Laravel's paginate() shape: data, current_page, last_page, per_page, total, from, to. */
    private static Reply page(List<JsonObject> rows, int perPage, int page) {
        if (perPage < 1 || perPage > 100) return Reply.message(400, "The page size must be between 1 and 100.");
        int total = rows.size();
        int from = (page - 1) * perPage;
        JsonArray data = new JsonArray();
        for (int n = from; n < total && n < from + perPage; n++) data.add(rows.get(n).deepCopy());
        JsonObject body = new JsonObject();
        body.addProperty("current_page", page);
        body.add("data", data);
        body.addProperty("from", data.size() == 0 ? null : from + 1);
        body.addProperty("to", data.size() == 0 ? null : from + data.size());
        body.addProperty("last_page", Math.max(1, (total + perPage - 1) / perPage));
        body.addProperty("per_page", perPage);
        body.addProperty("total", total);
        return Reply.data(200, "Page " + page, body);
    }

    private static boolean language(String lang) {
        return "en".equals(lang) || "id".equals(lang);
    }

    private static Reply notFound() {
        return Reply.message(404, "Not found");
    }
}
