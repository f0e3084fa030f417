// Stand-in for Google Mobile Ads' AdRequest: an empty request, made by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

	/** Error code the listeners hear when there is no ad to fill the request. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
