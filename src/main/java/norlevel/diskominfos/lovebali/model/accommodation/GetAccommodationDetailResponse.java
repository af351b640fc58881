/*
 * Declares an empty class with no fields, methods or annotations.
 */
package norlevel.diskominfos.lovebali.model.accommodation;

public class GetAccommodationDetailResponse {
}
