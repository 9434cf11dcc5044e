package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Program info DTO for API v3
 */
data class ProgramInfoDto(
    @SerializedName("registrationTargetEmailTo")
    val registrationTargetEmailTo: String? = null,
    
    @SerializedName("registrationStartDate")
    val registrationStartDate: String? = null,
    
    @SerializedName("customLoginPageContent")
    val customLoginPageContent: String? = null,
    
    @SerializedName("type")
    val type: String? = null,
    
    @SerializedName("organizationsOn")
    val organizationsOn: Boolean? = null,
    
    @SerializedName("employeeIdDescription")
    val employeeIdDescription: String? = null,
    
    @SerializedName("customLoginPage")
    val customLoginPage: Boolean? = null,
    
    @SerializedName("terryberryCompanyUrl")
    val terryberryCompanyUrl: String? = null,
    
    @SerializedName("isNewPlatform")
    val isNewPlatform: Boolean? = null,
    
    @SerializedName("teamJoiningOptional")
    val teamJoiningOptional: Boolean? = null,
    
    @SerializedName("memberCanManageTeams")
    val memberCanManageTeams: Boolean? = null,
    
    @SerializedName("teamJoinerOn")
    val teamJoinerOn: Boolean? = null,
    
    @SerializedName("programLogo")
    val programLogo: String? = null,
    
    @SerializedName("name")
    val name: String? = null,
    
    @SerializedName("employeeIdTitle")
    val employeeIdTitle: String? = null,
    
    @SerializedName("frontPageText")
    val frontPageText: String? = null,
    
    @SerializedName("id")
    val id: Long? = null,
    
    @SerializedName("allowRegistration")
    val allowRegistration: Boolean? = null,
    
    @SerializedName("requireEmployeeId")
    val requireEmployeeId: Boolean? = null
)
