package io.dalnorio.rightcar.domain.models.filters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Companies with their models ("api/v1/companies"), the source of the models filter.
 */
data class CompaniesResponse(
    @Expose
    @SerializedName("companies")
    val companiesInfo: List<CompanyInfo>? = null
)
